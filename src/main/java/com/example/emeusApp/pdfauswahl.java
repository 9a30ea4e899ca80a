/*
 * Lists the PDF files of one object and opens webbrowser for the chosen file. onCreate takes
 * "myid", "mypfad" and "myobjekt" from the Intent and starts LoadPDF. LoadPDF requests the files
 * for myid and reads only "pdfdatei" from each entry; the object name and path in every row come
 * from the Intent. A click reads object, file name and path back from the row's views and passes
 * them on.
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

public class pdfauswahl extends ListActivity {
	
	private ProgressDialog pDialog;

	JSONParser jParser = new JSONParser();
	ArrayList<HashMap<String, String>> PDFauswahlLIST;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_NEUPDF = "products";
	/**
	 * These keys name the HashMap entries and the Intent extras; of the server's entries only
	 * TAG_PDF is read.
	 */
	private static final String TAG_OBJEKT  = "myobjekt";
	private static final String TAG_PDF = "pdfdatei";
	private static final String TAG_ID = "myid";
	private static final String TAG_PFAD = "mypfad";
	
	
	String myid;
	String mypfad;
	String myobjekt;

	// products JSONArray
	JSONArray pdfLIST = null;

	private static String url_all_pdfs = "http://android.objekte-server.example/apphost/login_list/pdfs.php";

	public void MessageBox(String message)
	{
		//Zeigt Text kurz an
	    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}   

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdfs);

		Intent i = getIntent();
		
		// Keys match the extras objektliste puts before starting this screen; a missing extra
		// gives null.
		myid = i.getStringExtra("myid");
		mypfad = i.getStringExtra("mypfad");
		myobjekt = i.getStringExtra("myobjekt");
		
		// One map per file; every map carries the same myobjekt and mypfad taken from the Intent.
		PDFauswahlLIST = new ArrayList<HashMap<String, String>>();

		// LOAD alle PDFs im Background
		new LoadPDF().execute();

		// Listview liest Daten vom Hashmap
		ListView lv = getListView();

		// Single PDF
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// netzwerktest, bevor Daten ausgelesen werden
				networktest nt = new networktest();
				boolean x = nt.isOnline(getApplicationContext());
				// When offline, only a toast is shown.
				if (x) {

					// Daten aus der Liste holen

					String myobjekt = ((TextView) view.findViewById(R.id.pdfpid)).getText()
							.toString();

					// R.id.pdfpid holds the object name, because the adapter maps TAG_OBJEKT onto
					// it; this local myobjekt hides the field of the same name.
					String mypdf = ((TextView) view.findViewById(R.id.pdfname)).getText()
							.toString();

					String pfad = ((TextView) view.findViewById(R.id.pdfpfad)).getText()
							.toString();

				
					//START Intent
					
					Intent in = new Intent(getApplicationContext(),
							webbrowser.class);
					// INTENT bei gleichen Vorgehensweisen
					
					in.putExtra("myobjekt", myobjekt);
					in.putExtra("mypdf", mypdf);
					in.putExtra("mypfad", pfad);

					// finish runs first, so this list is not kept behind the browser screen.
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
		super.onActivityResult(requestCode, resultCode, data);
		// if result code 100
		if (resultCode == 100) {
			// On result code 100 the screen restarts with its own Intent and loads the same
			// object's files again.
			Intent intent = getIntent();

			finish();

			startActivity(intent);
		}
	}

	// Hardware Menue Button
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {

		// The menu key closes the screen; the default handling below still receives the event.
		if (keycode == KeyEvent.KEYCODE_MENU) {
			finish();
		}

		return super.onKeyDown(keycode, event);
	}

	class LoadPDF extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(pdfauswahl.this);
			pDialog.setMessage("PDFs werden geladen. Bitte warten...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		// Hole alle PDFs
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Only myid selects the files; mypfad and myobjekt are not sent.
			params.add(new BasicNameValuePair("myid", myid));
			// Request an URL
			JSONObject json = jParser.makeHttpRequest(url_all_pdfs, "GET",
					params);

			// Log to read out the response

			Log.d("All Products: ", json.toString());

			try {
				//Falls Verbindung OK, dann bekomme Antwort (1)
				int success = json.getInt(TAG_SUCCESS);

				// Any value other than 1 leaves the list empty and shows no message.
				if (success == 1) {
					// infos im JSON
					pdfLIST = json.getJSONArray(TAG_NEUPDF);

					// durchsuchen alles Produkte
					for (int i = 0; i < pdfLIST.length(); i++) {
						JSONObject c = pdfLIST.getJSONObject(i);

						
						// Only this key has to be present; an entry without it throws, the loop
						// stops, and rows added before it remain.
						String mypdf = c.getString(TAG_PDF);

						// Erstelle ein neues HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						
						// For example, with myobjekt "X", mypfad "P" and two entries "A.pdf" and
						// "B.pdf", the list shows X/A.pdf/P and X/B.pdf/P.
						map.put(TAG_OBJEKT, myobjekt);
						map.put(TAG_PDF, mypdf);
						map.put(TAG_PFAD, mypfad);

						// fügt Map zur ArrayList
						PDFauswahlLIST.add(map);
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

		
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updaten Produkten
			runOnUiThread(new Runnable() {
				// TAG_OBJEKT fills R.id.pdfpid, TAG_PDF R.id.pdfname and TAG_PFAD R.id.pdfpfad,
				// matched by array position, which the click handler depends on.
				public void run() {
					/**
					 * Aktualisieren Sie abgerufene JSON-Einstellungen
					 * in Listviews *
					 * */
					ListAdapter adapter = new SimpleAdapter(
							pdfauswahl.this, PDFauswahlLIST,
							R.layout.list_item_pdfs, new String[] { TAG_OBJEKT, TAG_PDF, TAG_PFAD },
							new int[] { R.id.pdfpid, R.id.pdfname, R.id.pdfpfad });
					// anpassen Listview
					setListAdapter(adapter);
				}
			});

		}

	}

}
