package com.example.emeusApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Firmenserver;

/**
 * The start (see README.md): starts the stand-in for the firm's server, points the app at it,
 * starts the launcher activity that the manifest names and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Firmenserver server = Firmenserver.start();
		System.setProperty(JSONParser.SERVER_PROPERTY, server.address());
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
					.loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.setup().get();
			System.out.println("emeusApp, server " + server.address() + ", screen " + screen.getLocalClassName()
					+ " \"" + screen.getTitle() + "\":");
			print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		} finally {
			System.clearProperty(JSONParser.SERVER_PROPERTY);
			server.stop();
		}
	}

	private static void print(View v, String indent) {
		String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
		String text = "";
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			text = tv.getText().length() > 0 ? " \"" + tv.getText() + "\"" : tv.getHint() != null ? " (" + tv.getHint() + ")" : "";
		}
		System.out.println(indent + v.getClass().getSimpleName() + id + text);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
