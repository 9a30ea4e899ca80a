package com.example.emeusApp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class networktest {

	// true, wenn ein aktives Netzwerk verbunden ist
	public boolean isOnline(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
}
