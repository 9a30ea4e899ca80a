/*
 * Login screen: when the button is pressed while online, it reads the user name and password into
 * fields and starts TryLogin. TryLogin sends them as query parameters through
 * JSONParser.makeHttpRequest in the background, then parses the reply on the UI thread. If success
 * equals 1, it opens the menu activity with the id of the first entry in the "product" array; any
 * other value shows an error toast.
 */
package com.example.emeusApp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class loginActivity extends Activity {

	/**
	 * Set on the UI thread right before TryLogin starts, then read by doInBackground.
	 */
	public String benutzername; 
	public String passwort; 
	public TextView a;
	public TextView b;
	
	private ProgressDialog pDialog;
	
	// JSON parser class
	JSONParser jsonParser = new JSONParser();
	
	// login url
    private static final String url_login = "https://api.musterfirma.example/apphost/login_list/login.php";
	
	// JSON node names
	   private static final String TAG_SUCCESS = "success";
	    /**
	     * TAG_BN and TAG_PT are request parameter names; TAG_SUCCESS, TAG_LOG and TAG_ID are keys
	     * read from the response.
	     */
	    private static final String TAG_LOG = "product";
	    private static final String TAG_ID = "id";
	    private static final String TAG_PT = "pt";
	    private static final String TAG_BN = "bn";
	    
	
	public void MessageBox(String s){
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
}

	/**
	 * Looked up again on every click, just before their text is read.
	 */
	EditText et1,et2;
	Button btnanmeldung;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.login);
            btnanmeldung = (Button) findViewById(R.id.anmeldung);
            
            btnanmeldung.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					networktest nt = new networktest();
              		 
	              boolean x=nt.isOnline(getApplicationContext());
	              
	       		 
	              if (x)
	               		{  
	              	  et1 = (EditText) findViewById(R.id.btext);
	              	  et2 = (EditText) findViewById(R.id.ptext);
	              	  benutzername = et1.getText().toString(); 
	              	  passwort = et2.getText().toString(); 
	                  // A fresh task is created per click because an AsyncTask instance can run
	                  // only once.
	                  new TryLogin().execute();
	               		}
	              
	              else
	              {
	            	  
	            	  MessageBox("Verbindungsfehler");
	              }
	               
					
		      			 }});
            
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.activity_main_screen, menu);
            return true;
        }
        
        /**
         * The menu key closes the login screen, and the event still reaches super.
         */
        @TargetApi(Build.VERSION_CODES.FROYO)
        public boolean onKeyDown(int kc,KeyEvent ev)
      	    {
      	      
      	      if (kc==KeyEvent.KEYCODE_MENU)
      	      {
      	      this.finish();
      	      
      	      }
      	      return super.onKeyDown(kc, ev);
      	    }

    	
        /**
         * The request runs in doInBackground, and reply handling is posted to the UI thread with
         * runOnUiThread because it starts activities and shows toasts. The task returns null, so
         * nothing reaches onPostExecute.
         */
        class TryLogin extends AsyncTask<String, String, String> {
            
            @Override
            protected String doInBackground(String... args) {

                            // Building Parameters
                            List<NameValuePair> params = new ArrayList<NameValuePair>();
                            // Parameter names bn and pt carry the user name and password.
                            params.add(new BasicNameValuePair(TAG_BN, benutzername));
                            params.add(new BasicNameValuePair(TAG_PT, passwort));

                            // login request via GET
                            final JSONObject json = jsonParser.makeHttpRequest(
                            		url_login, "GET", params);
                            
                // updating UI from Background Thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        
                            try{
                            int success;

                            	// json success tag
                            Log.d("Single Product Details", json.toString());

                            // getInt throws JSONException if the key is missing; the catch below
                            // only prints it, so the user sees no message.
                            success = json.getInt(TAG_SUCCESS);
                            
	                            // Only exactly 1 counts as success, so a missing array or an empty
	                            // array (getJSONObject(0)) also ends in the catch.
	                            if (success == 1) {
	                                // login accepted
	                                JSONArray productObj = json
	                                       .getJSONArray(TAG_LOG); // JSON Array
	     
	                                // get first product object from JSON Array
	                                JSONObject product = productObj.getJSONObject(0);
	               				    
	               				  // The menu activity reads this extra under the same "id" key.
	               				  Intent ix2 = new Intent(getApplicationContext(), menu.class);
		 		           		// pass the user id to the menu
		 		           		ix2.putExtra(TAG_ID, product.getString(TAG_ID));
		 		           		startActivity(ix2);
	
}
	         else {
                                // login rejected
                            	 
                            	 MessageBox("Fehlerhafte Eingabe!!");
	                                
                            }
			} catch (JSONException e) {
			e.printStackTrace();
			}
                    }
                        

                });

               // Nothing is returned because all results are handled in the posted Runnable.
               return null;
                
            }
            
        }	 
	
}
