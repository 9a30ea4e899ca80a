/*
 * Shows the consumption values of one object for one year. The object, year and access data come
 * from the launching intent. ThreadStart posts the year and access data to a server script and
 * builds rows of label/value text views from the two parallel arrays in the reply. Along the way
 * it collects label/value pairs into mediumsliste. The diagram button forwards that list, together
 * with the same extras, to mymedium. The menu key or a result code of 100 closes the screen.
 */
package com.example.emeusApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class verbrauch1 extends Activity {
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
    /**
     * werte and spaltenname are parallel arrays from the reply: index z of each supplies the value
     * and the label for the same position.
     */
    JSONArray werte = null;
    JSONArray spaltenname = null;
	/**
	 * Static, and set in onCreate before ThreadStart is started, because the task reads it on its
	 * background thread.
	 */
	private static String myurl = "";
    String Objektname,myjahr,vorjahr,objId;
    TextView myview,tv,tv2,tv3,tv4;
    LinearLayout zusatzll,newlayout,altll,uralt;
    ViewGroup.LayoutParams lastTxtParams;
    GridLayout gl;
    /**
     * Filled only by the UI-thread part of ThreadStart with maps keyed "spalte" and "werte". It is
     * sent as the "myarray" extra, so it contains only the entries added before the button was
     * clicked.
     */
    ArrayList<HashMap<String, String>> mediumsliste;
    /**
     * Kept as a field because an entry is begun in one loop pass (label) and completed and stored
     * two indices later (value).
     */
    HashMap<String, String> map2;
    String menuid="";
    String[]myarray;
    String mybenutzer;
    String mypasswort;
    String mydatenbank;
    String myserver;
    Button b0;
    ScrollView scrolli;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_WERTE = "werte";
	private static final String TAG_SPALTENNAME = "spaltenname";
	private static final String TAG_PFAD = "pfad";
	private static final String TAG_OBJEKT = "objekt";
	private static final String TAG_ID ="id";
    String document="p1.php";
    /**
     * Short toast, used here only for the "Verbindungsfehler" connection message.
     */
    public void MessageBox(String nachricht){
		Toast.makeText(this, nachricht, Toast.LENGTH_SHORT).show();
	}
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.verbrauchsanzeige);
	
	altll=(LinearLayout)findViewById(R.id.zwischenlayout1);
	uralt=(LinearLayout)findViewById(R.id.linearLayout2);
	scrolli=(ScrollView)findViewById(R.id.myscolli);
	
	

	
	Calendar c=Calendar.getInstance();
   	 int year=c.get(Calendar.YEAR);//aktuelles Jahr
	mediumsliste=new ArrayList<HashMap<String, String>>();
	myview=(TextView)findViewById(R.id.objektangabe1);
	Intent intent=getIntent();
	final String myid=intent.getStringExtra("myid");
	final String myobjekt=intent.getStringExtra("myobjekt");
	final String mypfad=intent.getStringExtra("mypfad");
	final String myjahr=intent.getStringExtra("jahr");
	final String mybenutzer=intent.getStringExtra("mybenutzer");
	final String mypasswort=intent.getStringExtra("mypasswort");
	final String mydatenbank=intent.getStringExtra("mydatenbank");
	final String myserver=intent.getStringExtra("myserver");
	// The access values are copied into fields because ThreadStart reads the fields, while the
	// final locals are captured by the click listener below.
	this.mybenutzer=mybenutzer;
	this.mypasswort=mypasswort;
	this.mydatenbank=mydatenbank;
	this.myserver=myserver;
	
	menuid=myid;
	this.myjahr=myjahr;
	myurl="https://android.metering.example/apphost/login_list/"+document;
	myview.setText(myobjekt);
	

		// Must run after myurl, myjahr and the access fields are set, since doInBackground reads
		// all of them.
		new ThreadStart().execute();
	        	
        		
        Button b0 = (Button)findViewById(R.id.jahresdiagramm);
        b0.setText("Jahresdiagramm "+myjahr);
     // Click opens the yearly diagram
        b0.setOnClickListener(new View.OnClickListener() {
     
            @Override
            public void onClick(View v) {
            	networktest nt=new networktest();
        		boolean x=nt.isOnline(getApplicationContext());
        		// Only with a connection is mymedium started; otherwise the user just sees the
        		// toast.
        		if(x==true){
            	Intent ix = new Intent(getApplicationContext(),mymedium.class);
              	String name=myobjekt;
              	ix.putExtra("myid",myid);
            	ix.putExtra("myobjekt",name);
            	ix.putExtra("mypfad",mypfad);
            	ix.putExtra("myjahr",myjahr);
            	ix.putExtra("mybenutzer",mybenutzer);
            	ix.putExtra("mypasswort",mypasswort);
            	ix.putExtra("mydatenbank",mydatenbank);
            	ix.putExtra("myserver",myserver);
            	// An ArrayList of HashMap is Serializable, so the whole list travels in the
            	// intent.
            	ix.putExtra("myarray",mediumsliste);
            	startActivity(ix);
        		} else{
            		MessageBox("Verbindungsfehler");
            	}
            }
        });
        
        
   
}

protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// A result code of 100 from a started screen also closes this one.
	if(resultCode==100){
		finish();
	}
}

public boolean onKeyDown(int keycode,KeyEvent event){//Überprüfung Tastendruck für Menu
	 if(keycode==KeyEvent.KEYCODE_MENU)
	 {
		// The menu key closes the screen, and the event is still passed on to the superclass.
		finish();
		 
	 }
	  return super.onKeyDown(keycode, event); 
	

}



 /**
  * Runs in three steps: the progress dialog is shown on the UI thread, the request runs in the
  * background, and the dialog is dismissed when the task is done.
  */
 class ThreadStart extends AsyncTask<String, String, String> {

     /**
      * Before starting background thread Show Progress Dialog
      * */
     @Override
     protected void onPreExecute() {
         super.onPreExecute();
      // Einschub Ladebildschirm -------------
         pDialog = new ProgressDialog(verbrauch1.this); 
 		pDialog.setMessage("Werte werden geladen. Bitte warten...");
 		pDialog.setIndeterminate(false);
 		// Not cancelable, so the user is blocked until onPostExecute dismisses it.
 		pDialog.setCancelable(false);
 		
 			pDialog.show();
         
     }

     /**
      * Loads the values in the background and builds the rows on the UI thread
      * */
    protected String doInBackground(String... args) {
    	
     // getting the values by making HTTP request
     		List<NameValuePair> params = new ArrayList<NameValuePair>();
       	    params.add(new BasicNameValuePair("myjahr", myjahr));
       	    params.add(new BasicNameValuePair("mybenutzer", mybenutzer));
       	    params.add(new BasicNameValuePair("mypasswort", mypasswort));
       	    params.add(new BasicNameValuePair("mydatenbank", mydatenbank));
       	    params.add(new BasicNameValuePair("myserver",myserver));
         			// getting JSON Object, the access data in the POST body
         			final JSONObject json = jsonParser.makeHttpRequest(myurl, "POST", params);
         
         // Parsing is posted to the UI thread because it creates views and adds them to altll,
         // which Android allows only on that thread.
         runOnUiThread (new Runnable(){
             public void run() {
             try {
             
         			Log.d("Single Product Details", json.toString());
                 	int success=json.getInt(TAG_SUCCESS);
         
             		// Any other success value leaves the list area empty and shows no message.
             		if(success==1){
             		werte=json.getJSONArray(TAG_WERTE);
             		spaltenname=json.getJSONArray(TAG_SPALTENNAME);
             		// z2 holds the index of the last value that closed a row; the next closing
             		// index is z2+4.
             		int z2=0;
             		// Only odd indices are read. For example, with 14 labels: z=1 gets its own
             		// row, then 3 and 5 share a row, then 7 and 9, then 11 and 13.
             		for(int z=1;z<spaltenname.length();z=z+2){
             			
             		JSONObject d1=werte.getJSONObject(z);
             		JSONObject e=spaltenname.getJSONObject(z);
             		// für korrektes ausrichten der view.
             		
             			LinearLayout.LayoutParams lastTxtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
                   	            LinearLayout.LayoutParams.WRAP_CONTENT);
             			
                   	    lastTxtParams.setMargins(10, 0, 0, 0);
                   	 // Closing pass: z=5 is named explicitly because z2 is still 0. After that,
                   	 // z2+4 matches 9, 13 and so on, while 3, 7 and 11 fall to the else branch and
                   	 // open a new row.
                   	 if(z==5||z2+4==z){
                   	 }else {
                   		newlayout=new LinearLayout(getApplicationContext());
             			newlayout.setOrientation(LinearLayout.HORIZONTAL);
             			altll.addView(newlayout);
             		 tv=new TextView(getApplicationContext());
             		 tv2=new TextView(getApplicationContext());
                 	 tv.setTextSize(10);
                 	 tv.setTextColor(Color.BLACK);
                 	 
                 	 tv.setText(e.getString("spaltenname"));
                 	 tv.setWidth(130);
                 	tv.setLayoutParams(lastTxtParams);
                     	 tv2.setTextSize(10);
                     	 tv2.setTextColor(Color.BLACK);
                     	 
                     	tv2.setText(d1.getString("werte"));
                     	tv2.setWidth(100);
                 	tv2.setGravity(Gravity.RIGHT);
             		
                 	// The first pair (z=1) is shown but never gets a list entry.
                 	if(z!=1){
                map2 = new HashMap<String, String>();
                 
                 map2.put("spalte", e.getString("spaltenname"));
                	}
                   	 }
             		 if(z==5||z2+4==z){
             			 // Recording z moves the next closing index four ahead, e.g. from 5 to 9.
             			 z2=z;
                 		   tv3=new TextView(getApplicationContext());
                 		  tv4=new TextView(getApplicationContext());
                           
                          	 tv4.setTextSize(10);
                           // tv4 holds only spaces as a gap; tv3 appends the second value to the
                           // row opened two indices earlier.
                           tv4.setText("  ");
                         	 tv3.setTextSize(10);
                          	 tv3.setTextColor(Color.BLACK);
                          	 
                          	 tv3.setText(d1.getString("werte"));
                          	 tv3.setWidth(100);
                     	 tv3.setGravity(Gravity.LEFT);

                         // Completes the map2 begun at z-2, so the entry pairs the label at z-2
                         // with the value at z.
                         map2.put("werte",d1.getString("werte"));
                         mediumsliste.add(map2);
                         
                         
                         
                 	 newlayout.addView(tv4);
                 	newlayout.addView(tv3);
                  	 }else{
                  	 newlayout.addView(tv);
                  	newlayout.addView(tv2);
                  	}
             		
             	}}

             	
             	
             } catch (JSONException e) {
                 // A missing key stops the loop at that point; rows already added stay on screen.
                 e.printStackTrace();
                 MessageBox("Verbindungsfehler");
             }
         }});

         return null;
     }
    

     /**
      * After completing background task Dismiss the progress dialog
      * **/
     protected void onPostExecute(String file_url) {
         // dismiss the dialog once got all details
         pDialog.dismiss();
     }
 }

    
 
}
