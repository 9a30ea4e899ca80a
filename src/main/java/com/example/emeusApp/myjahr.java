/*
 * Lists every year from 2012 up to the current calendar year and, when one is tapped while the
 * device is online, opens verbrauch1 for that year. onCreate keeps the object and login fields
 * from its own Intent as locals that the click listener captures, and starts LoadYear to fill
 * yearLIST. LoadYear's onPostExecute binds yearLIST to the list through a SimpleAdapter. The
 * listener reads the year text back from the tapped row, forwards it with the other fields and
 * closes this screen.
 */
package com.example.emeusApp;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class myjahr extends ListActivity {

    private ProgressDialog pDialog;

	/**
	 * Set once in onCreate from the device calendar; it is the last year LoadYear adds.
	 */
	int currentyear;
	
	

	 public void MessageBox(String s)
    	{
    	Toast.makeText(myjahr.this, s, Toast.LENGTH_SHORT).show();
    	}

    // Listview 
     ArrayList<HashMap<String, String>> yearLIST;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jahresauswahl);
		Calendar now = Calendar.getInstance(); // Gets the current date and time
		currentyear = now.get(Calendar.YEAR);
        

        
        
        // Übergebene Parameter abrufen
        Intent ix = getIntent();           
        final String myid = ix.getStringExtra("myid");
        final String myobjekt = ix.getStringExtra("myobjekt"); 
        final String mypfad = ix.getStringExtra("mypfad");  
        String mybenutzer = ix.getStringExtra("mybenutzer");  
        String mypasswort = ix.getStringExtra("mypasswort");  
        String mydatenbank = ix.getStringExtra("mydatenbank");  
        String myserver = ix.getStringExtra("myserver");  

        
        // Hashmap für ListView
        yearLIST = new ArrayList<HashMap<String, String>>();

        // Jahreswerte befüllen
        new LoadYear().execute();

        // Get listview
        ListView lv = getListView();

            // bei Auswahl eines Jahres die Verbrauchsansicht starten
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) 
                {
                	networktest nt = new networktest();
                    boolean x = nt.isOnline(getApplicationContext());
                	// verbrauch1 is started only when the online check returns true; otherwise a
                	// "Verbindungsfehler" toast appears and the list stays open.
                	if(x==true)
                		{
                	// getting values from selected ListItem
                    String jahr = ((TextView) view.findViewById(R.id.jahr)).getText().toString();  
               	 	// Starting new intent
                    Intent in = new Intent(getApplicationContext(), verbrauch1.class);
                    
           	 	    // Neuste vorher alle Parameter setzen, dann starten!
           	 	    in.putExtra("jahr", jahr); 
                     // Hier könnten die Parameter auch einfach weitergeleitet werden
           	 	    in.putExtra("myid", myid); 
           	 	    // These keys match the extras this screen received, so the next screen can
           	 	    // read them under the same names; only the year is sent as "jahr".
           	 	    in.putExtra("myobjekt", myobjekt); 
           	 	    in.putExtra("mypfad", mypfad); 
           	 	    in.putExtra("mybenutzer", mybenutzer); 
           	 	    in.putExtra("mypasswort", mypasswort); 
           	 	    in.putExtra("mydatenbank", mydatenbank); 
           	 	    in.putExtra("myserver", myserver); 
               	 	
           	 	    
           	 	    startActivity(in);
               	 	// Closing here drops the year list from the back stack, so leaving verbrauch1
               	 	// does not return to it.
               	 	finish();
                		}
		            else
		            {
		            MessageBox("Verbindungsfehler");
		        	}
                }

				
            });

        }

    	// Menü-Taste abfangen
	    public boolean onKeyDown(int keycode, KeyEvent event) 
	    	{
	    	// The menu key closes the screen; the event is still passed on to the superclass.
	    	if(keycode==KeyEvent.KEYCODE_MENU) 
	    		{
	    		finish();
	    		} 
	    	
	    	return super.onKeyDown(keycode, event);
	    	}


/**
 * Builds the year rows behind a progress dialog, then hands them to the list.
 */
class LoadYear extends AsyncTask<String, String, String> {


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(myjahr.this);
        pDialog.setMessage("Zeiträume werden geladen. Bitte warten...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    
    protected String doInBackground(String... args) {
    	    	
    			// Ascending years, both ends included: a current year of 2015 gives four rows,
    			// 2012 to 2015. A device year before 2012 gives an empty list.
    			for (int i=2012; i<=currentyear; i++)
    				{
					// Hash Map für Listview
				    HashMap<String, String> map = new HashMap<String, String>();
				    
				    map.put("jahr", String.valueOf(i));
				    		
                    // Map in Liste abspeichern
                    yearLIST.add(map);
    				}
             
    	
        return null;
    }

    protected void onPostExecute(String file_url) {

        pDialog.dismiss();
        // Listview mit Daten befüllen
        runOnUiThread(new Runnable() {
            // The adapter maps key "jahr" to R.id.jahr in list_item2, the same view the click
            // listener reads the year from.
            public void run() {
                /**
                 * Listview als Adapter
                 **/
                ListAdapter adapter = new SimpleAdapter(
                		myjahr.this, yearLIST,
                        R.layout.list_item2, new String[] { "jahr"}, new int[] {
                                R.id.jahr });
                // updating listview
                setListAdapter(adapter);
            }});}

        }
 	
}
