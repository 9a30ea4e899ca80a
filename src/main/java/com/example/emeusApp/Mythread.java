package com.example.emeusApp;

import android.os.AsyncTask;
import android.widget.ImageButton;

// setzt den markierten Menü-Button nach kurzer Zeit zurück
class Mythread extends AsyncTask<Void, Void, Void> {

	ImageButton button;

	Mythread(ImageButton b) {
		button = b;
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		button.setBackgroundResource(R.drawable.verbrauch2);
	}
}
