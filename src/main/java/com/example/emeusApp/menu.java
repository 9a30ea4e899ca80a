/*
 * Hosts the main menu: takes the user id passed by the login screen, hands it to MyPagerAdapter so
 * the menu buttons can forward it, and attaches a LinePageIndicator to the pager once the adapter
 * is set. The menu key closes the activity.
 */
package com.example.emeusApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.viewpagerindicator.LinePageIndicator;

public class menu extends Activity  {

	String myid;
	
	
	/**
	 * Must match the key loginActivity uses for putExtra.
	 */
	private static final String TAG_ID = "id";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		Intent ix3 = getIntent();
		// get user id from intent
		myid = ix3.getStringExtra(TAG_ID);
		
		
		View v1 = new View(getApplicationContext());
		 
		 MyPagerAdapter adapter = new MyPagerAdapter(this.myid);
	        ViewPager myPager = (ViewPager) findViewById(R.id.myfivepanelpager);
	        myPager.setAdapter(adapter);
	        myPager.setCurrentItem(0);
	      
	        myPager.addView(v1);
	        
			LinePageIndicator titleIndicator = (LinePageIndicator) findViewById(R.id.titles);
			// The indicator is linked after setAdapter so that it can read the page count.
			titleIndicator.setViewPager(myPager);
		
	}
		
		   
	
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.activity_main_screen, menu);
	        return true;
	    } 
	
	
	/**
	 * The menu key finishes this activity, and super still receives the event.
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
