/*
 * Lists the objects for the id from the previous screen and opens pdfauswahl for the chosen one.
 * onCreate reads the "id" extra, starts LoadObjectpdf and sets the click handler. The task
 * requests the objects in the background, keeps only id, name and path of each entry in
 * objektemyLIST, and binds them to list_itemobj rows. A click reads those three values back from
 * the row's views and sends them on as "myid", "myobjekt" and "mypfad".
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

public class objektliste extends ListActivity {
	// Initialisiere einen Progress Dialog
	private ProgressDialog pDialog;

	// JSON Parser-Klasse
	JSONParser jParser = new JSONParser();
	// Array-Liste
	ArrayList<HashMap<String, String>> objektemyLIST;

	// json node Namen

	private static final String TAG_SUCCESS = "success";
	/**
	 * The server reply carries the objects under "products"; the three item keys also serve as the
	 * HashMap keys for the adapter.
	 */
	private static final String TAG_NEUOBJECTE = "products";
	private static final String TAG_ID = "id";
	private static final String TAG_OBJEKT = "objektbez";
	private static final String TAG_PFAD = "pfad";

	// products JSONArray
	JSONArray bauobjectLIST = null;

	String myid; //myid hält den "Wert" aus dem Activity
	String mypfad;
	
	/**
	 * Same endpoint as in objeklisteverbrauch, but only three fields of each entry are used here.
	 */
	private static String url_all_bauobjekte = "http://android.objekte-server.example/apphost/login_list/objekte.php";
	
	public void MessageBox(String message)
	{
		//Zeigt Text zum Auslesen
	    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}   

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.objecte);

		Intent i = getIntent();
		// lese die ID aus dem vorhergehenden Intent
		myid = i.getStringExtra("id");
		
		//Hashmap fuer ListView
		objektemyLIST = new ArrayList<HashMap<String, String>>();

		// Lade alle Objekte im Hintergrund
		new LoadObjectpdf().execute();

		// Listview liest Daten vom Hashmap
		ListView lv = getListView();

		// auf einzelne Objekte reagieren
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// netzwerktest bevor Daten ausgelesen werden
				networktest nt = new networktest();
				boolean x = nt.isOnline(getApplicationContext());
				// When offline, only a toast is shown and no screen is started.
				if (x) {

					// Daten aus der Liste holen
					String objpid = ((TextView) view.findViewById(R.id.objpid))
							.getText().toString();

					// Ids R.id.objpid, objname and objpfad are the ones filled by the adapter in
					// onPostExecute; reading a view that list_itemobj lacks gives null.
					String myobjekt = ((TextView) view.findViewById(R.id.objname)).getText()
							.toString();

					String mypfad = ((TextView) view.findViewById(R.id.objpfad)).getText()
							.toString();

					// trifft auf einzelnes Objekt -> erneuter INTENT
					Intent in = new Intent(getApplicationContext(),
							pdfauswahl.class);
					// INTENT to the next ACTIVITY
					in.putExtra("myid", objpid);
					// These extra names are the keys that pdfauswahl reads in its onCreate.
					in.putExtra("myobjekt", myobjekt);
					in.putExtra("mypfad", mypfad);
					finish();
					// Startet mit Request-Code 100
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
		// Only resultCode 100 counts; the restart reuses this activity's Intent, so the same "id"
		// is loaded again.
		super.onActivityResult(requestCode, resultCode, data);
		// if result code 100
		if (resultCode == 100) {
			// reload this screen again
			Intent intent = getIntent();

			finish();

			startActivity(intent);
		}
	}

	// override Hardware Menubutton
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// The menu key closes the screen; the event is still passed on below.
		if (keycode == KeyEvent.KEYCODE_MENU) {
			finish();
		}

		return super.onKeyDown(keycode, event);
	}

	class LoadObjectpdf extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(objektliste.this);
			pDialog.setMessage("Objekte werden geladen. Bitte warten...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		// Hole alle Produkte
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The server selects the objects by this "myid" value.
			params.add(new BasicNameValuePair("myid", myid));
			// Anfrage an URL
			JSONObject json = jParser.makeHttpRequest(url_all_bauobjekte, "GET",
					params);

			// LOG nur mit Status, die Antwort enthält Zugangsdaten

			Log.d("All Products: ", "success=" + json.optInt(TAG_SUCCESS));

			// A missing "success" key makes getInt throw, which ends in the catch and its toast;
			// the log line above uses optInt and just shows 0.
			try {
				// Falls Verbindung Ok
				int success = json.getInt(TAG_SUCCESS);

				// With any value other than 1 nothing is added, and an empty list is bound without
				// a message.
				if (success == 1) {
					// Produkte im JSON Array
					bauobjectLIST = json.getJSONArray(TAG_NEUOBJECTE);

					// durchsuchen aller Produkte
					for (int i = 0; i < bauobjectLIST.length(); i++) {
						// Each entry must hold id, objektbez and pfad; a missing key throws, the
						// loop stops, and rows added before it remain.
						JSONObject c = bauobjectLIST.getJSONObject(i);

						// Hol dir ein reales Produkt und speichere in Variablen
						String objpid = c.getString(TAG_ID);
						String myobjekt = c.getString(TAG_OBJEKT);
						String mypfad = c.getString(TAG_PFAD);

						// Erstelle ein new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// fuegt jede Child-Node in einen key => value
						map.put(TAG_ID, objpid);
						map.put(TAG_OBJEKT, myobjekt);
						map.put(TAG_PFAD, mypfad);

						// fuegt Map zur ArrayList
						objektemyLIST.add(map);
					}
				}
			} catch (JSONException e) {
				// Runs on the worker thread, so the toast is posted to the UI thread.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						MessageBox("Verbindungsfehler");
					}
				});
			}

			return null;
		}

		// Nach dem Holen aller Produkte
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// ladet die Produkte
			runOnUiThread(new Runnable() {
				// TAG_ID fills R.id.objpid, TAG_OBJEKT R.id.objname and TAG_PFAD R.id.objpfad,
				// paired by array position.
				public void run() {
					/**
					 * Updaten abgerufener JSON/Objekte in Listviews *
					 * */
					ListAdapter adapter = new SimpleAdapter(
							objektliste.this, objektemyLIST,
							R.layout.list_itemobj, new String[] { TAG_ID,TAG_OBJEKT,TAG_PFAD },
							new int[] { R.id.objpid, R.id.objname, R.id.objpfad });
					// updaten Listview
					setListAdapter(adapter);
				}
			});

		}

	}
}
