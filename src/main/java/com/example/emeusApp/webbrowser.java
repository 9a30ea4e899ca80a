package com.example.emeusApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

public class webbrowser extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webbrowser);

		Intent i = getIntent();
		setTitle(i.getStringExtra("myobjekt"));

		// PDF aus dem Ordner des Objekts laden
		WebView wv = (WebView) findViewById(R.id.webview);
		wv.loadUrl(i.getStringExtra("mypfad") + i.getStringExtra("mypdf"));
	}

	// Hardware Menue Button
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_MENU) {
			finish();
		}
		return super.onKeyDown(keycode, event);
	}
}
