/*
 * Supplies the menu screen's ViewPager with pages built in code: a logo strip and six image
 * buttons in two rows of three, each button with a small caption beneath it, all placed inside one
 * RelativeLayout. addMenuButton positions each button relative to buttons already created, so the
 * center button of a row must be built before its side buttons. The button fields let the click
 * listeners made in instantiateItem change those buttons' backgrounds later. A click first checks
 * connectivity through networktest; only when online does it swap the background, open another
 * activity (passing myid where needed) and run Mythread on the button.
 */
package com.example.emeusApp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class MyPagerAdapter extends PagerAdapter {
	/**
	 * Never read or written anywhere in the code shown.
	 */
	int gesamtreihe1=0;
	
	/**
	 * User id passed in by the menu activity; forwarded as the "id" extra when opening objektliste
	 * or objeklisteverbrauch.
	 */
	String myid;
	/**
	 * Kept as fields so the anonymous click listeners can reach the buttons.
	 */
	ImageButton rightTopButton,leftTopButton,buttonSlot7,buttonSlot8,buttonSlot9;
	ImageButton centerTopButton,leftBottomButton,rightBottomButton,centerBottomButton;
	RelativeLayout placeholderLayout,rowLayout;
	TextView titleView;
	
	
	MyPagerAdapter(String i)
	{
		myid=i;
	}
	

	@Override
	public int getCount() {
		// Only one page exists, so the pager only ever requests position 0.
		return 1;
	}
	
	 @Override
	    public Object instantiateItem(View collection, int position) {
		 View v1=null;
		 Context context = collection.getContext();
		 
		 LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 RelativeLayout ll1=null;
 	    		
		
	        switch (position) {
	            case 0: 
	            	v1= inflater.inflate(R.layout.menu, null);
	            	 // The RelativeLayout is the page object returned to the pager, and
	            	 // destroyItem and isViewFromObject rely on it being a View.
	            	 ll1 =new RelativeLayout(context);
	            	 ImageView iv0 = new ImageView(context);
	            	 // The logo spans the full width at a fixed height of 30 pixels, with 10 px
	            	 // above and 30 px below.
	            	 RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
	            	        RelativeLayout.LayoutParams.FILL_PARENT,30);
	            	 layoutParams.topMargin=10;
	            	 layoutParams.bottomMargin=30;
	            	 iv0.setLayoutParams(layoutParams);
	            	 
	            	 iv0.setImageResource(R.drawable.logo);	 
	            	 
	            	 ll1.addView(iv0);
	            	 
	            	 
	            	 // The top-center button is created and added first because the left and right
	            	 // top buttons use its id in their LEFT_OF and RIGHT_OF rules.
	            	 centerTopButton =  new ImageButton(context);
	            
	            	 // Center buttons get an empty caption; ids 1 to 6 are assigned in creation
	            	 // order and are the keys that all the relative rules use.
	            	 addMenuButton(ll1,context,null,1,"center",35,1,centerTopButton,null,"");
	            	 
	            	 leftTopButton =  new ImageButton(context);
	            
	            	 addMenuButton(ll1,context,null,1,"left",50,2,leftTopButton,centerTopButton,"Pläne");
	            	 
	            	 rightTopButton =  new ImageButton(context);
	             
	            	 addMenuButton(ll1,context,null,1,"right",50,3,rightTopButton,centerTopButton,"Monitoring");
	            	 
	            	 
	            	 centerBottomButton =  new ImageButton(context);
	            	 // The bottom-center button is anchored BELOW centerTopButton, so the second
	            	 // row follows the first.
	            	 addMenuButton(ll1,context,centerTopButton,2,"center",35,4,centerBottomButton,null,"");
	            	 
	            	 leftBottomButton =  new ImageButton(context);
	            	 // For a bottom side button the button passed as upbutton plays no part; only
	            	 // centerBottomButton (id 4) positions it.
	            	 addMenuButton(ll1,context,leftTopButton,2,"left",50,5,leftBottomButton,centerBottomButton,"Verbräuche");
	            	 
	            	 rightBottomButton =  new ImageButton(context);
	            	 addMenuButton(ll1,context,rightTopButton,2,"right",50,6,rightBottomButton,centerBottomButton,"Kontakt");
	            	 
		              ((ViewPager) collection).addView(ll1, 0);
		               
		               
		            // When offline the click does nothing at all, with no message shown. When
		            // online it opens objektliste with the user id.
		            leftTopButton.setOnClickListener(new View.OnClickListener() {
	     				public void onClick(View v) {
	     					
	     					networktest nt = new networktest();
		              		 
		              	   	 boolean x=nt.isOnline(context);
		              	   	
		            	 	if (x)
		               		{  
		            	 		 leftTopButton.setBackgroundResource(R.drawable.verbrauch9);
		            	
		            	 		Intent ix2 = new Intent(context, objektliste.class);
		            	 		ix2.putExtra("id", myid);
		 		           		
		            	 		context.startActivity(ix2);
		            	 		
		            	 		new Mythread(leftTopButton).execute();
		               			 
		               		}}});
		            
		            // This button only changes its background and starts Mythread; it opens no
		            // activity.
		            rightTopButton.setOnClickListener(new View.OnClickListener() {
	     				public void onClick(View v) {
	     					
	     					networktest nt = new networktest();
		              		 
		              	   	 boolean x=nt.isOnline(context);
		              	   	
		            	 	if (x)
		               		{  
		            	 		 rightTopButton.setBackgroundResource(R.drawable.verbrauch9);
		            	
		            	 		new Mythread(rightTopButton).execute();
		               			 
		               		}}});
		            
		            
	            	
		            leftBottomButton.setOnClickListener(new View.OnClickListener() {
	     				public void onClick(View v) {
	     					
	     					networktest nt = new networktest();
		              		 
		              	   	 boolean x=nt.isOnline(context);
		              	   	
		            	 	if (x)
		               		{  
		            	 		 leftBottomButton.setBackgroundResource(R.drawable.verbrauch9);
		            	
		            	 		Intent ix1 = new Intent(context, objeklisteverbrauch.class);
		            	 		ix1.putExtra("id", myid);
		            	 		
		            	 		context.startActivity(ix1);
		            	 		new Mythread(leftBottomButton).execute();
		               			 
		               		}}});

		            // kontakt is started without the user id extra.
		            rightBottomButton.setOnClickListener(new View.OnClickListener() {
	     				public void onClick(View v) {
	     					
	     					networktest nt = new networktest();
		              		 
		              	   	 boolean x=nt.isOnline(context);
		              	   	
		            	 	if (x)
		               		{  
		            	 		 rightBottomButton.setBackgroundResource(R.drawable.verbrauch9);
		            	
		            	 		Intent ix7 = new Intent(context, kontakt.class);
		            	 		context.startActivity(ix7); 		  	 	
		            	 		new Mythread(rightBottomButton).execute();
		               			 
		               		}}});
		               
		            
		            
	              break;
	                    
	                    
	            // Builds a logo-only page with no buttons.
	            case 1: 
	            	
	            	v1= inflater.inflate(R.layout.menu, null);
	            	 ll1 =new RelativeLayout(context);
	            	 ImageView iv = new ImageView(context);
	            	 RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
	            	        RelativeLayout.LayoutParams.FILL_PARENT,30);
	            	 
	            	 layoutParams1.topMargin=10;
	            	 layoutParams1.bottomMargin=30;
	           
	            	 iv.setLayoutParams(layoutParams1);
	            	 iv.setImageResource(R.drawable.logo);	 
	            	 
	            	 ll1.addView(iv);
	            	 
	                ((ViewPager) collection).addView(ll1, 0);
	                
	              break;
	                    
	    
	        }
	     // The returned layout is the key object the pager later passes to destroyItem and
	     // isViewFromObject.
	     return ll1;
	    }
	    
	    /**
	     * The cast works because instantiateItem returns the page view itself as the key.
	     */
	    @Override
	    public void destroyItem(View collection, int position, Object object) {
	        ((ViewPager) collection).removeView((View) object);
	    }


	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // The key object and the page view are the same instance, so an identity check is
	        // enough.
	        return view == object;
	    }

	@Override
	public Parcelable saveState()
	{
		// Returning null means the pager stores no adapter state across recreation.
		return null;
	}


	
	
	/**
	 * Gives button x the id it needs as a layout anchor, picks its RelativeLayout rules from the
	 * row (reihe) and column, adds it to vv, then adds a caption below it. Row 1 center sits at
	 * the parent's top, centered horizontally, 90 px down. Row 2 center sits 80 px below upbutton
	 * and is left-aligned with it. Side buttons align their tops with centerButton and sit to its
	 * left or right with a 25 px gap. For example, "right" in row 1 with centerTopButton (id 1)
	 * gives ALIGN_TOP 1 and RIGHT_OF 1. centerButton must be non-null for side columns, and
	 * upbutton for a row 2 center, or getId fails. The margleft argument is not used.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void addMenuButton(RelativeLayout vv,Context c, ImageButton upbutton,int reihe,String column,int margleft,int id,ImageButton x,ImageButton centerButton,String text) {
	
		x.setId(id);
		// Default background for side buttons; the center branches below replace it.
		x.setBackgroundResource(R.drawable.verbrauch2);
		RelativeLayout.LayoutParams b2p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		if (column=="center" && reihe==1)
		{ 
			x.setBackgroundResource(Color.parseColor("#00000000"));
			
			 b2p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			 b2p.addRule(RelativeLayout.CENTER_HORIZONTAL);
			  b2p.topMargin=90;
		 }
		
		 if (column=="center" && reihe==2)
		 {
			x.setBackgroundResource(Color.parseColor("#00000000"));
			 b2p.addRule(RelativeLayout.BELOW,upbutton.getId());
			 b2p.addRule(RelativeLayout.ALIGN_LEFT,upbutton.getId());
			 b2p.topMargin=80;}
 
		 if (column=="left" && reihe==1)
		 {
			 b2p.addRule(RelativeLayout.ALIGN_TOP, centerButton.getId());
			 b2p.addRule(RelativeLayout.LEFT_OF, centerButton.getId());
			 b2p.rightMargin=25;
			 
			 }
		 if (column=="right" && reihe==1)
		 {
			 
			 b2p.addRule(RelativeLayout.ALIGN_TOP, centerButton.getId());
			 b2p.addRule(RelativeLayout.RIGHT_OF, centerButton.getId());
			 b2p.leftMargin=25;
		 }
		 
		 
		 if (column=="left" && reihe==2)
		 {
			 b2p.addRule(RelativeLayout.ALIGN_TOP, centerButton.getId());
			 b2p.addRule(RelativeLayout.LEFT_OF, centerButton.getId());
			 b2p.rightMargin=25;
			 
			 }
		 if (column=="right" && reihe==2)
		 {
			 
			 b2p.addRule(RelativeLayout.ALIGN_TOP, centerButton.getId());
			 b2p.addRule(RelativeLayout.RIGHT_OF, centerButton.getId());
			 b2p.leftMargin=25;} 
		
		 x.setLayoutParams(b2p); 
		 // Min and max width of 50 pixels fix the button width.
		 x.setMinimumWidth(50);
		 x.setMaxWidth(50);		 	      
		  vv.addView(x);  	               
	             
		  TextView v2 = new TextView(c);
		  RelativeLayout.LayoutParams v2p = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
		  
		 
		  // The caption is anchored to the button's id, so x must already have its id set.
		  v2p.addRule(RelativeLayout.BELOW, x.getId());
		  v2p.addRule(RelativeLayout.ALIGN_LEFT, x.getId());
		 
		  v2.setMinimumWidth(50);
		  v2.setMaxWidth(50);
		  v2.setGravity(Gravity.CENTER);
		  v2.setTextColor(Color.BLACK);
		  // The single-argument setTextSize is in scaled pixels, so the caption is 8 sp.
		  v2.setTextSize(8);
		  v2.setText(text);
		  v2.setLayoutParams(v2p); 
		  vv.addView(v2);
		
	}

	
}
