/*
 * Contact screen built on MapActivity: it centers a map at a fixed point, adds a marker overlay
 * there and wires an email button and a call button. Both buttons check connectivity through
 * networktest first and show a "Verbindungsfehler" toast when offline. Pressing the menu key
 * closes the screen.
 */
package com.example.emeusApp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class kontakt extends MapActivity{

	/**
	 * The map view and its controller are set once in onCreate.
	 */
	private MapView mapView;
	private MapController mc;

	
	/**
	 * Short toast helper for error messages.
	 */
	public void MessageBox(String s){
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
}

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.kontakt);
	        
	        final Button emailButton = (Button) findViewById(R.id.email);
	        
	        final Button callButton = (Button) findViewById(R.id.anrufbutton);
	        
	        mapView = (MapView) findViewById(R.id.mapview1);
			mc = mapView.getController(); 
			// Worked example: "50.00000" parses to 50.0, which times 1E6 gives 50000000
			// microdegrees. GeoPoint takes integer microdegrees, hence the cast.
			String coordinates[] = {"50.00000", "8.00000"};
			double lat = Double.parseDouble(coordinates[0]);
			double lng = Double.parseDouble(coordinates[1]);

			GeoPoint p = new GeoPoint(
					(int) (lat * 1E6), 
					(int) (lng * 1E6));

			// animateTo pans to the point, and zoom level 15 is then applied to the map.
			mc.animateTo(p);
			mc.setZoom(15); 
			mapView.invalidate();
			mapView.setBuiltInZoomControls(true);
			mapView.setBackgroundColor(Color.WHITE);

			// add marker
			List<Overlay> mapOverlays = mapView.getOverlays();
			// The marker drawable is handed to GooglemapsMarke, which holds the single item added
			// below.
			Drawable drawable = this.getResources().getDrawable(R.drawable.ff);
			GooglemapsMarke itemizedoverlay = new GooglemapsMarke(drawable, this);
			OverlayItem overlayitem = new OverlayItem(p, "Musterfirma GmbH", "Energiedienstleistungen");
			
			itemizedoverlay.addOverlay(overlayitem);
			// Adding the overlay to the map's overlay list is what makes the marker appear.
			mapOverlays.add(itemizedoverlay);
	        
	        // Online opens the mail chooser; offline only shows a toast.
	        emailButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						networktest nt = new networktest();
	           		 
	              boolean x=nt.isOnline(getApplicationContext());
	              
	       		 
	              if (x)
	               		{  
	              sendemail();
	               		}
	              
	              else
	              {
	            	  
	            	  MessageBox("Verbindungsfehler");
	              }
				}});
	        
	        
	   
	        // The call button is also gated on connectivity.
	        callButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
	        		  
					networktest nt = new networktest();
           		 
		              boolean x=nt.isOnline(getApplicationContext());
		              
		              
		              if (x)
		               		{  
		            	  // ACTION_DIAL opens the dialer with the number filled in; the user still
		            	  // has to place the call.
		            	  Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:+49 (0000) 000000"));
		            	  startActivity(intent); 
		            	  
		               			 
		               		}
		              
		              else
		              {
		            	  
		            	  MessageBox("Verbindungsfehler");
		              }
		              
		              
				}});
	        
	    }
	    
	    
	    /**
	     * MapActivity requires this; false reports that no route is shown.
	     */
	    protected boolean isRouteDisplayed() {
	        return false;
	    }
	 
	    /**
	     * Begin the Email Activity so that the user can select from any intents
	     * that can handle sending email.
	     */
	    public void sendemail() {
	        /*
	         * Create the Intent and then set its type to "plain/text" because we
	         * are just sending a piece of text over to another application.
	         */
	    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	        emailIntent.setType("plain/text");
	        
	        /*
	         * Express that this email is going to the address
	         */
	        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
	                new String[] { "info@musterfirma.example" });
	        
	        /*
	         * Create the Subject line and an empty body.
	         */
	        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
	                "Energieberatung");
	        // The body is left empty so the user writes the message in the chosen mail app.
	        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
	        
	        /*
	         * Start the activity with the launch intent.
	         * "Send mail..."
	         */
	        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	 
	        
	    }

	     
	    
	    	    
	    	    /**
	    	     * The menu key closes this screen; the event is still passed on to super
	    	     * afterwards.
	    	     */
	    	    public boolean onKeyDown(int kc,KeyEvent ev)
	    	    {
	    	      
	    	      if (kc==KeyEvent.KEYCODE_MENU)
	    	      {
	    	      this.finish();

	    	      }

	    	      return super.onKeyDown(kc, ev);
	    	    }
	    
	 }
