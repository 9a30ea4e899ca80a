/*
 * Shows one year's monthly values for one medium as a bar chart. onCreate reads the selection and
 * login fields from the launching Intent, zeroes the twelve month fields and starts ThreadStart.
 * Its background step posts year, medium and login fields to the diagramm.php endpoint, and the
 * rows that come back are written into the month fields and the axis ceiling on the UI thread.
 * onPostExecute then builds the chart through createChartView, buildBarRenderer, buildBarDataset
 * and setChartSettings and adds it to the graph layout. The month fields and endwert are state
 * shared between the load and the chart, so the chart only shows data applied before it is built.
 */
package com.example.emeusApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mydiagramm extends Activity {

    private ProgressDialog pDialog;
	/**
	 * Used once by ThreadStart for the single POST request; the JSONObject it returns is read
	 * later inside the UI-thread Runnable.
	 */
	JSONParser jsonParser = new JSONParser();
	/**
	 * Holds the top-level "werte" array of the response; each element is one month row.
	 */
	JSONArray werte = null;
    JSONArray monat = null;
    
	/**
	 * Each of these is read in onCreate from the Intent extra of the same key; myjahr, mymedium,
	 * mybenutzer, mypasswort, mydatenbank and myserver are posted, while mymedium, myjahr and
	 * myeinheit also label the chart.
	 */
	String myid;
	String myobjekt;
	String mypfad;
	String myjahr;
	String mymedium;
	String myeinheit;
	String mybenutzer;
	String mypasswort;
	String mydatenbank;
	String myserver;
	
	String myurl;
	String document;
	

	
    // JSON Node Namen
    private static final String TAG_SUCCESS = "success";
    /**
     * The same key names both the top-level array and the value field inside each row, so it is
     * read twice at different levels.
     */
    private static final String TAG_WERTE = "werte";
    private static final String TAG_MONAT = "monat";
	
	/**
	 * Month slots 1 to 12 in calendar order; a month missing from the response keeps the 0 set in
	 * onCreate and draws as an empty bar.
	 */
	double jan1;
	double feb1;
	double mrz1;
	double apr1;
	double mai1;
	double jun1;
	double jul1;
	double aug1;
	double sep1;
	double okt1;
	double nov1;
	double dez1;
	/**
	 * Running maximum of the loaded values. It starts at 0, so only positive values raise it;
	 * endwert is that maximum plus ten percent (200 gives 220) and becomes the y-axis top, staying
	 * at its default 0 when no value is above 0.
	 */
	double monatsmax;
	/**
	 * Scratch values for the row currently being parsed: its month number and its value.
	 */
	double monatzahl;
	double monatwert;
	double endwert;

	

	 public void MessageBox(String s)
    	{
    	Toast.makeText(mydiagramm.this, s, Toast.LENGTH_SHORT).show();
    	}


	    @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.diagramm);
	
	        // Month slots and maximum are reset before the load so the chart starts from zero for
	        // every opened screen.
	        jan1=0.00;
	        feb1=0.00;
	        mrz1=0.00;
	        apr1=0.00;
	        mai1=0.00;
	        jun1=0.00;
	        jul1=0.00;
	        aug1=0.00;
	        sep1=0.00;
	        okt1=0.00;
	        nov1=0.00;
	        dez1=0.00;
	        monatsmax=0.00;
	        document="diagramm.php";
	    
	        
	        Intent ix = getIntent();
	        myid = ix.getStringExtra("myid");
	        myobjekt = ix.getStringExtra("myobjekt");
	        mypfad = ix.getStringExtra("mypfad");
	        myjahr = ix.getStringExtra("myjahr");
	        mymedium = ix.getStringExtra("mymedium");
	        myeinheit = ix.getStringExtra("myeinheit");
	        mybenutzer = ix.getStringExtra("mybenutzer");
	        mypasswort = ix.getStringExtra("mypasswort");
	        mydatenbank = ix.getStringExtra("mydatenbank");
	        myserver = ix.getStringExtra("myserver");
	        
			// The endpoint is a fixed base path followed by the script name held in document.
			myurl="https://android.metering.example/apphost/login_list/"+document;			

			
	        // The chart is not built here; the graph layout stays empty until ThreadStart's
	        // onPostExecute adds the view.
	        new ThreadStart().execute();

	        }


    	// Menü-Taste abfangen
	    public boolean onKeyDown(int keycode, KeyEvent event) 
	    	{
	    	// On the menu key the launching Intent is returned with result code 100 and the screen
	    	// closes; the event is still passed to the superclass afterwards.
	    	if(keycode==KeyEvent.KEYCODE_MENU) 
	    		{
	    		setResult(100, getIntent());
	    		finish();
	    		} 
	    	
	    	return super.onKeyDown(keycode, event);
	    	}


	    /**
	     * One series titled with medium and year. The x range 0.5 to 12.5 leaves half a slot on
	     * each side of bars 1 and 12, and the y range runs from 0 to endwert, so endwert must be
	     * set before this is called.
	     */
	    public GraphicalView createChartView() 
	    {
	        // Get the data
	        String[] titles = new String[] { mymedium+" "+myjahr };
	        List<double[]> values = new ArrayList<double[]>();
	        
	        // Array position must follow the month labels below: index 0 is drawn at x 1 under
	        // "Jan", index 11 at x 12 under "Dez".
	        values.add(new double[] { jan1, feb1, mrz1, apr1, mai1, jun1, jul1, aug1, sep1, okt1, nov1, dez1 });
	        int[] colors = new int[] { Color.parseColor("#f12f1f")};
	        XYMultipleSeriesRenderer renderer = buildBarRenderer(colors);
	        renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);

	        setChartSettings(renderer, "", "", myeinheit, 0.5, 12.5, 0, endwert, Color.BLACK, Color.BLACK);
	        // About one numeric x label and ten y labels are requested; the months are shown
	        // through the text labels added at x 1 to 12.
	        renderer.setXLabels(1);
	        renderer.setYLabels(10);
	        renderer.addXTextLabel(1, "Jan");
	        renderer.addXTextLabel(2, "Feb");
	        renderer.addXTextLabel(3, "Mrz");
	        renderer.addXTextLabel(4, "Apr");
	        renderer.addXTextLabel(5, "Mai");
	        renderer.addXTextLabel(6, "Jun");
	        renderer.addXTextLabel(7, "Jul");
	        renderer.addXTextLabel(8, "Aug");
	        renderer.addXTextLabel(9, "Sep");
	        renderer.addXTextLabel(10, "Okt");
	        renderer.addXTextLabel(11, "Nov");
	        renderer.addXTextLabel(12, "Dez");
	        
	        renderer.setShowGridX(true);
	        
	        // Hides the number printed on every bar; there is exactly one series renderer here
	        // because colors has one entry.
	        int length = renderer.getSeriesRendererCount();
	        for (int i = 0; i < length; i++) 
	        	{
	            SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
	            seriesRenderer.setDisplayChartValues(false);
	        	}
	        
	        // Renderer and dataset must have the same number of series; titles and colors both
	        // hold one element.
	        return ChartFactory.getBarChartView(this, buildBarDataset(titles, values),
	                renderer, BarChart.Type.DEFAULT);
	        
	        
	    } 
	    


	    /**
	     * Adds one series renderer per color in order, so series i is drawn in colors[i]. Pan and
	     * zoom are turned off so the view stays fixed at the axis ranges set later.
	     */
	    protected XYMultipleSeriesRenderer buildBarRenderer(int[] colors) 
	    {
	        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	        renderer.setAxisTitleTextSize(10);
	        renderer.setChartTitleTextSize(14);
	        renderer.setLabelsTextSize(10);
	        renderer.setLegendTextSize(12);
	        renderer.setBarSpacing(1);
	        renderer.setPanEnabled(false, false);
	        renderer.setZoomEnabled(false, false);
	        renderer.setMarginsColor(Color.WHITE);
	        renderer.setXLabelsColor(Color.BLACK);
	        renderer.setYLabelsColor(0, Color.BLACK);
	        renderer.setApplyBackgroundColor(true);
	        renderer.setBackgroundColor(Color.WHITE);
  


						
	        int length = colors.length;
	        for (int i = 0; i < length; i++) 
	        	{
	            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
	            r.setColor(colors[i]);
	            r.setChartValuesSpacing(15);
	            renderer.addSeriesRenderer(r);
	        	}
	        return renderer;
	    }
	    
	    /**
	     * Pairs titles[i] with values.get(i); values needs at least as many entries as titles or
	     * get throws. Each category series is turned into an XY series before it is added.
	     */
	    protected XYMultipleSeriesDataset buildBarDataset(String[] titles, List<double[]> values) 
	    {
	        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	        int length = titles.length;
	        for (int i = 0; i < length; i++) 
	        	{
	            CategorySeries series = new CategorySeries(titles[i]);
	            double[] v = values.get(i);
	            int seriesLength = v.length;
	            
	            for (int k = 0; k < seriesLength; k++) 
	            	{
	                series.add(v[k]);
	            	}
	            
	            dataset.addSeries(series.toXYSeries());
	        	}
	        return dataset;
	    
	        
	    }

	    protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
	            String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
	            int labelsColor) 
	    {
	        renderer.setChartTitle(title);
	        renderer.setYLabelsAlign(Paint.Align.RIGHT);
	        renderer.setXLabelsAlign(Paint.Align.CENTER);
	        renderer.setXTitle(xTitle);
	        renderer.setYTitle(yTitle);
	        renderer.setXAxisMin(xMin);
	        renderer.setXAxisMax(xMax);
	        renderer.setYAxisMin(yMin);
	        renderer.setYAxisMax(yMax);
	        // Margins in top, left, bottom, right order; the wide left margin leaves room for the
	        // right-aligned y labels and the unit title.
	        renderer.setMargins(new int[]{5,65,10,15});
	        renderer.setAxesColor(axesColor);
	        renderer.setLabelsColor(labelsColor);
	    }



/**
 * Loads the month values off the UI thread and adds the chart when done; it takes no arguments and
 * its String result is unused.
 */
class ThreadStart extends AsyncTask<String, String, String> 
{
    /**
     * Before starting background thread
     * Show Progress Dialog
     * */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(mydiagramm.this);
        pDialog.setMessage("Werte werden geladen. Bitte warten...");
        pDialog.setIndeterminate(false);
        // Not cancelable, so the user waits until onPostExecute dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Monatswerte per JSON laden
     * */
    protected String doInBackground(String... args) 
    {       
			        		// Building Parameters
   		        	 	List<NameValuePair> params = new ArrayList<NameValuePair>();
   		        	 	// Parameter names match the Intent extras; the login fields travel in the
   		        	 	// POST body with year and medium.
   		        	 	params.add(new BasicNameValuePair("myjahr", myjahr));
   		        	 	params.add(new BasicNameValuePair("mymedium", mymedium));
   	            		params.add(new BasicNameValuePair("mybenutzer", mybenutzer));
   		        	 	params.add(new BasicNameValuePair("mypasswort", mypasswort));
   	            		params.add(new BasicNameValuePair("mydatenbank", mydatenbank));
   		        	 	params.add(new BasicNameValuePair("myserver", myserver));
   		        	 	
   		                //Senden params + link, die Zugangsdaten im POST-Body
   		                final JSONObject json = jsonParser.makeHttpRequest(myurl, "POST", params);
   	
        // Anfrage im Hintergrund, Auswertung im UI-Thread
        mydiagramm.this.runOnUiThread(new Runnable() 
        	{
            // Parsing runs on the UI thread; a JSONException is only printed, and the month fields
            // stay as they were.
            public void run() 
            	{

				try 
            	{
   			            // Antwort im Log anzeigen
   			            Log.d("Single Product Details", json.toString());
   	
   			            // int success Abruf - 1 = Eintrag vorhanden
   			            if (json.getInt(TAG_SUCCESS) == 1) 
   			            	{
   			            	// A row like {monat: 3, werte: 120} sets mrz1 to 120 and, if 120 is
   			            	// above the previous maximum, makes endwert 132.
   			            	werte = json.getJSONArray(TAG_WERTE);
						    	for (int i = 0; i < werte.length(); i++) 
						    		{
						    		JSONObject d1 = werte.getJSONObject(i);
						    		monatzahl=d1.getDouble(TAG_MONAT);
						    		monatwert=d1.getDouble(TAG_WERTE);
						    		
						    		// suche max Wert
						    		if (monatwert>monatsmax)
						    			{
						    			monatsmax=monatwert;
						    			endwert=(monatsmax+(monatsmax*0.1));
						    			}
						    		
						    		// Month numbers outside 1 to 12 fill no slot but can still
						    		// raise the maximum; when a month repeats, the later row wins.
						    		if (monatzahl==1){jan1=(monatwert);}
						    		if (monatzahl==2){feb1=(monatwert);}
						    		if (monatzahl==3){mrz1=(monatwert);}
						    		if (monatzahl==4){apr1=(monatwert);}
						    		if (monatzahl==5){mai1=(monatwert);}
						    		if (monatzahl==6){jun1=(monatwert);}
						    		if (monatzahl==7){jul1=(monatwert);}
						    		if (monatzahl==8){aug1=(monatwert);}
						    		if (monatzahl==9){sep1=(monatwert);}
						    		if (monatzahl==10){okt1=(monatwert);}
						    		if (monatzahl==11){nov1=(monatwert);}
						    		if (monatzahl==12){dez1=(monatwert);}	    		
						    		
									}
		            }} catch (JSONException e) {
		                e.printStackTrace();
		            }
	

    		}});


        return null;
    }

    /**
     * After completing background task
     * Werte anzeigen
     * **/
    protected void onPostExecute(String file_url) 
    {

        // The chart is built from the field values as they are now and appended to the graph
        // layout, one view per completed load.
        pDialog.dismiss();

		// Balkendiagramm anlegen
		GraphicalView gv = createChartView();
		// mydiagramm einbinden
    	LinearLayout rl = ((LinearLayout) findViewById(R.id.graph));  
    	rl.addView(gv);


    	
		}}
}
