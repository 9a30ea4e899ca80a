/*
 * Shows a list of media handed over by the previous screen and, on a tap while online, opens
 * mydiagramm for the chosen medium. The list arrives whole as the Serializable extra "myarray".
 * LoadMedium only shows a progress dialog and then binds that list to the ListView. The click
 * listener reads the medium name and its unit back from the tapped row's two text views and
 * forwards them with the year and login fields taken from this screen's Intent.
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
import java.util.HashMap;

public class mymedium extends ListActivity {

    private ProgressDialog pDialog;

	 public void MessageBox(String s)
    	{
    	Toast.makeText(mymedium.this, s, Toast.LENGTH_SHORT).show();
    	}

    // Listview 
     ArrayList<HashMap<String, String>> mediumsLIST;
     /**
      * Rows with keys "spalte" (medium name) and "werte" (unit), taken unchecked from the extra;
      * getSerializableExtra gives null when "myarray" is absent.
      */
     ArrayList<HashMap<String, String>> mediumsliste;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medium);
        
        // Übergebene Parameter abrufen
        Intent ix = getIntent();           
        final String myid = ix.getStringExtra("myid");
        final String myobjekt = ix.getStringExtra("myobjekt"); 
        final String mypfad = ix.getStringExtra("mypfad");  
        final String myjahr = ix.getStringExtra("myjahr"); 
        String mybenutzer = ix.getStringExtra("mybenutzer");  
        String mypasswort = ix.getStringExtra("mypasswort");  
        String mydatenbank = ix.getStringExtra("mydatenbank");  
        String myserver = ix.getStringExtra("myserver");  

        
        // damit kmmt das array mit
        mediumsliste = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("myarray");
        
        
        // Only brackets the adapter setup with the progress dialog; no data is fetched.
        new LoadMedium().execute();
        // Get listview
        ListView lv = getListView();

            // bei Auswahl eines Mediums das Diagramm starten
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) 
                {
                	networktest nt = new networktest();
                    boolean x = nt.isOnline(getApplicationContext());
                	// mydiagramm is opened only when the online check returns true; otherwise a
                	// "Verbindungsfehler" toast appears.
                	if(x==true)
                		{
               	 	// getting values from selected ListItem
                    String medium = ((TextView) view.findViewById(R.id.spalte)).getText().toString();
                    // The "wert" view shows the row's "werte" entry, which mydiagramm receives as
                    // myeinheit and uses as the y-axis title.
                    String einheit = ((TextView) view.findViewById(R.id.wert)).getText().toString();
               	 	// Starting new intent
                    Intent in = new Intent(getApplicationContext(), mydiagramm.class);
                    
           	 	    // Neuste vorher alle Parameter setzen, dann starten!
           	 	    in.putExtra("mymedium", medium); 
                     // Hier könnten die Parameter auch einfach weitergeleitet werden
           	 	    in.putExtra("myjahr", myjahr); 
           	 	    // Keys match those mydiagramm reads in onCreate; medium and unit come from the
           	 	    // row, everything else is passed through from this screen's Intent.
           	 	    in.putExtra("myid", myid); 
           	 	    in.putExtra("myobjekt", myobjekt); 
           	 	    in.putExtra("mypfad", mypfad); 
           	 	    in.putExtra("myeinheit", einheit);
           	 	    in.putExtra("mybenutzer", mybenutzer); 
           	 	    in.putExtra("mypasswort", mypasswort); 
           	 	    in.putExtra("mydatenbank", mydatenbank); 
           	 	    in.putExtra("myserver", myserver); 

           	 	    // Mit Ergebnis starten
               	 	startActivityForResult(in, 100);
               	 	// Request code 100 equals the result code mydiagramm sets on the menu key;
               	 	// finish right after launching removes this list from the back stack.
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
	    	if(keycode==KeyEvent.KEYCODE_MENU) 
	    		{
	    		// The menu key closes the screen; the event is still passed on to the superclass.
	    		finish();
	    		} 
	    	
	    	return super.onKeyDown(keycode, event);
	    	}


/**
 * Shows the progress dialog, does nothing in the background, and binds mediumsliste in
 * onPostExecute.
 */
class LoadMedium extends AsyncTask<String, String, String> {


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(mymedium.this);
        pDialog.setMessage("Medien werden geladen. Bitte warten...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    
    /**
     * No background work: the list is already in memory from the Intent.
     */
    protected String doInBackground(String... args) {
    	        
        return null;
    }

    /**
     * After completing background task
     * **/
    protected void onPostExecute(String file_url) {

        pDialog.dismiss();
        // Listview mit Daten befüllen
        runOnUiThread(new Runnable() {
            // The adapter maps "spalte" to R.id.spalte and "werte" to R.id.wert in list_item3, the
            // views the click listener reads back.
            public void run() {
                /**
                 * Listview als Adapter
                 **/
                ListAdapter adapter = new SimpleAdapter(
                		mymedium.this, mediumsliste,
                        R.layout.list_item3, new String[] {"spalte", "werte"}, new int[] {
                                R.id.spalte, R.id.wert});
                // updating listview
                setListAdapter(adapter);
            }});}

        }
 	
}
