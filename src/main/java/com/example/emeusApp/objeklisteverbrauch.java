/*
 * Shows the objects for the id handed over by the previous screen and passes the chosen one on to
 * myjahr. onCreate reads the "id" extra, starts LoadObject and installs the click handler.
 * LoadObject fetches the objects over HTTP in the background, fills objectLIST with one map of
 * seven string fields per object, and then binds that list to the view. A click reads the seven
 * values back out of the tapped row's views, so the adapter's key-to-view mapping and the click
 * handler must stay in step.
 */
package com.example.emeusApp;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class objeklisteverbrauch extends ListActivity {

	/**
	 * Created in onPreExecute and dismissed in onPostExecute; because it is non-cancelable, the
	 * screen stays blocked until the load has finished.
	 */
	private ProgressDialog pDialog;

	JSONParser jParser = new JSONParser();
	/**
	 * Filled by LoadObject on a worker thread and handed to the adapter only in onPostExecute, so
	 * the list is bound only after the loop has ended.
	 */
	ArrayList<HashMap<String, String>> objectLIST;

	/**
	 * JSON keys of the server reply; TAG_ID through TAG_SERVER double as the HashMap keys that
	 * SimpleAdapter maps onto row views.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_NEUOBT = "products";
	private static final String TAG_ID  = "id";
	private static final String TAG_OBJEKT  = "objektbez";
	private static final String TAG_PFAD  = "pfad";
	private static final String TAG_BENUTZER = "benutzer";
	private static final String TAG_PASSWORD = "password";
	private static final String TAG_DATENBANK = "datenbank";
	private static final String TAG_SERVER = "server";

	// products JSONArray
	JSONArray bauobject = null;

	/**
	 * getStringExtra returns null when the "id" extra is absent; the value is sent unchanged as
	 * the "myid" request parameter.
	 */
	String myid; //myid hält den "Wert" aus dem Activity
	String mypfad;
	
	//GET => objekte.php
	private static String url_myobjekte = "http://android.objekte-server.example/apphost/login_list/objekte.php";
	
	/**
	 * A Toast has to be shown from the UI thread, which is why doInBackground wraps its call in
	 * runOnUiThread.
	 */
	public void MessageBox(String message)
	{
		//Zeigt Text für eine gewisse Zeit ein
	    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}   

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.objectsverbrauch);

		Intent i = getIntent();
		//myid wird aus dem vorherigen Activity übernommen
		myid = i.getStringExtra("id");
			
		//Hashmap für ListView
		objectLIST = new ArrayList<HashMap<String, String>>();

		// Lade alle Objekte zum Auswählen in einem "Background thread"
		new LoadObject().execute();

		// Listview liest Daten vom Hashmap
		ListView lv = getListView();

		// auf einzelne Objekte reagieren
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// netzwerktest, bevor Daten ausgelesen werden
				networktest nt = new networktest();
				// Values are read and the next screen started only when online; otherwise a toast
				// appears and the list stays as it is.
				boolean x = nt.isOnline(getApplicationContext());
				if (x) {

					// Daten aus der Liste holen 

					String id1 = ((TextView) view.findViewById(R.id.pid)).getText()
							.toString();

					// Values come from the row's TextViews rather than from objectLIST at
					// position; these are the ids SimpleAdapter filled, so each one must exist in
					// list_item or findViewById returns null here.
					String objekt = ((TextView) view.findViewById(R.id.name)).getText()
							.toString();

					String pfad = ((TextView) view.findViewById(R.id.pfad)).getText()
							.toString();

					String benutzer = ((TextView) view.findViewById(R.id.benutzer)).getText()
							.toString();
					
					String password = ((TextView) view.findViewById(R.id.password)).getText()
							.toString();

					String datenbank = ((TextView) view.findViewById(R.id.datenbank)).getText()
							.toString();

					String server = ((TextView) view.findViewById(R.id.server)).getText()
							.toString();
					
					//START Intent
					
					Intent in = new Intent(getApplicationContext(),
							myjahr.class);
					// INTENT aus den gleichen Vorgängen wie oben zum Nachfolgenden Activity
					
					in.putExtra("myid", id1);
					in.putExtra("myobjekt", objekt);
					in.putExtra("mypfad", pfad);
					in.putExtra("mybenutzer", benutzer); 
					in.putExtra("mypasswort", password);
					in.putExtra("mydatenbank", datenbank);
					in.putExtra("myserver", server);
					//Activity beenden,damit über back-Button nicht zum aktuellen Intent zurückgewechselt werden kann!!
					finish();
					
					startActivityForResult(in, 100);
					
				} else {
					MessageBox("Verbindungsfehler");
				}

			}
		});
	}

	// Antwort des gestarteten Intent
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is tested, not requestCode. On 100 the activity restarts itself with its
		// own Intent, so it reads the same "id" and loads the list again.
		super.onActivityResult(requestCode, resultCode, data);
		// Wenn der Result Code 100 war, dann mache weiter...
		if (resultCode == 100) {
			// lese die Daten aus dem Intent
			Intent intent = getIntent();

			finish();

			startActivity(intent);
		}
	}

	// override Hardware Menu-Button
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		// The menu key closes the screen, yet the event still goes on to the default handling
		// below.
		if (keycode == KeyEvent.KEYCODE_MENU) {
			finish();
		}

		return super.onKeyDown(keycode, event);
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, doInBackground on a worker thread; the
	 * String result is always null and is not used.
	 */
	class LoadObject extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(objeklisteverbrauch.this);
			pDialog.setMessage("Objekte werden geladen. Bitte warten...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		// Hole alle Produkte
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The server selects the objects by this "myid" GET parameter.
			params.add(new BasicNameValuePair("myid", myid));
			// Anfrage an URL
			JSONObject json = jParser.makeHttpRequest(url_myobjekte, "GET",
					params);

			// LOG nur mit Status, die Antwort enthält Zugangsdaten

			Log.d("All Products: ", "success=" + json.optInt(TAG_SUCCESS));

			// The log line above uses optInt, which gives 0 when the key is missing, whereas
			// getInt here throws a JSONException that ends in the catch with a toast.
			try {
				// Falls Verbindung Ok dann wird die Antwort "1" erhalten
				int success = json.getInt(TAG_SUCCESS);

				// Any other success value leaves objectLIST empty with no message, and an empty
				// list is then bound.
				if (success == 1) {
					// Produkte im JSONArray
					bauobject = json.getJSONArray(TAG_NEUOBT);

					// durchsuchen aller Produkte
					for (int i = 0; i < bauobject.length(); i++) {
						// getString throws if an entry lacks any of the seven keys; the loop then
						// stops, and entries added before it stay in objectLIST and are still
						// shown.
						JSONObject c = bauobject.getJSONObject(i);

						// Hol dir ein Produkt,... speichere in Variablen
						String id  = c.getString(TAG_ID);
						String objekt = c.getString(TAG_OBJEKT);
						String pfad = c.getString(TAG_PFAD);
						String mybenutzer = c.getString(TAG_BENUTZER); 
						String mypasswort = c.getString(TAG_PASSWORD);
						String mydatenbank = c.getString(TAG_DATENBANK);
						String myserver = c.getString(TAG_SERVER);
						
						// Erstelle ein new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// fügt jede Child-Node in einen key => value
						map.put(TAG_ID, id);
						// For example, an entry with id "7" and six more fields becomes one map
						// under the same seven keys, which is one list row.
						map.put(TAG_OBJEKT, objekt);
						map.put(TAG_PFAD, pfad);
						map.put(TAG_BENUTZER, mybenutzer);
						map.put(TAG_PASSWORD, mypasswort);
						map.put(TAG_DATENBANK, mydatenbank);
						map.put(TAG_SERVER, myserver);


						// fügt Map zur ArrayList
						objectLIST.add(map);
					}
				}
			} catch (JSONException e) {
				// The catch runs on the worker thread, so the toast is posted to the UI thread.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						MessageBox("Verbindungsfehler");
					}
				});
			}

			return null;
		}

		
		/**
		 * Called on the UI thread, so the runOnUiThread below runs its Runnable at once.
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// ladet die Produkte
			runOnUiThread(new Runnable() {
				// Keys and view ids are paired by position: TAG_ID goes into R.id.pid, TAG_OBJEKT
				// into R.id.name, and so on up to TAG_SERVER into R.id.server. Reordering one
				// array without the other puts values in the wrong views and makes the click
				// handler read the wrong fields.
				public void run() {
					/**
					 * Aktualisieren Sie abgerufene JSON-Einstellungen
					 * in Listviews *
					 * */
					ListAdapter adapter = new SimpleAdapter(
							objeklisteverbrauch.this, objectLIST,
							R.layout.list_item, new String[] { TAG_ID,TAG_OBJEKT,TAG_PFAD, TAG_BENUTZER, TAG_PASSWORD, TAG_DATENBANK, TAG_SERVER },
							new int[] { R.id.pid, R.id.name, R.id.pfad, R.id.benutzer, R.id.password, R.id.datenbank, R.id.server });
					// anpassen Listview
					setListAdapter(adapter);
				}
			});

		}

	}

}
