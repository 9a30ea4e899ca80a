package com.example.emeusApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** One test a job, each from the screen that the app opens it from. */
public class JobsTest extends ScreenTests {

	@Test
	public void loginAcceptedOpensMenuWithUserId() {
		loginActivity login = login("mustermann", "energie2013");
		assertEquals("1", follow(login, menu.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void menuButtonsOpenTheirScreensMarkedAndSetBack() {
		menu m = open(menu.class, new Intent().putExtra("id", "1"));
		ImageButton plaene = m.findViewById(2);

		plaene.performClick();
		assertTrue(shows(plaene, R.drawable.verbrauch9));
		idle();
		assertTrue(shows(plaene, R.drawable.verbrauch2));
		assertEquals("1", follow(m, objektliste.class).getIntent().getStringExtra("id"));

		click(m, 5);
		assertEquals("1", follow(m, objeklisteverbrauch.class).getIntent().getStringExtra("id"));
		click(m, 6);
		follow(m, kontakt.class);
		click(m, 3); // Monitoring has no screen
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	private static boolean shows(View v, int drawable) {
		return v.getBackground().getConstantState()
				.equals(v.getResources().getDrawable(drawable).getConstantState());
	}

	@Test
	public void plansListObjectsThenPdfsAndShowThePdf() {
		objektliste objekte = open(objektliste.class, new Intent().putExtra("id", "1"));
		assertEquals(2, objekte.getListAdapter().getCount());
		assertEquals("Lagerhalle Industriering 3", text(row(objekte, 1), R.id.objname));

		tapRow(objekte, 0);
		pdfauswahl pdfs = follow(objekte, pdfauswahl.class);
		assertEquals(3, pdfs.getListAdapter().getCount());
		assertEquals("Grundriss_OG.pdf", text(row(pdfs, 1), R.id.pdfname));

		tapRow(pdfs, 1);
		webbrowser browser = follow(pdfs, webbrowser.class);
		assertEquals("Bürogebäude Hauptstraße 5", browser.getTitle());
		WebView wv = browser.findViewById(R.id.webview);
		assertEquals("https://api.musterfirma.example/apphost/plaene/11/Grundriss_OG.pdf",
				shadowOf(wv).getLastLoadedUrl());
	}

	@Test
	public void consumptionOfAYearPerMediumThenMonthChart() {
		objeklisteverbrauch objekte = open(objeklisteverbrauch.class, new Intent().putExtra("id", "1"));
		tapRow(objekte, 0);
		myjahr jahre = follow(objekte, myjahr.class);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2011, jahre.getListAdapter().getCount());
		assertEquals("2013", text(row(jahre, 1), R.id.jahr));

		tapRow(jahre, 1);
		verbrauch1 verbrauch = follow(jahre, verbrauch1.class);
		assertEquals("Bürogebäude Hauptstraße 5", text(verbrauch.getWindow().getDecorView(), R.id.objektangabe1));
		LinearLayout zeilen = verbrauch.findViewById(R.id.zwischenlayout1);
		assertEquals(4, zeilen.getChildCount());
		assertEquals("Jahr 2013", zeile(zeilen, 0));
		assertEquals("Strom 40400.25 kWh", zeile(zeilen, 1));
		assertEquals("Gas 9165 m3", zeile(zeilen, 2));
		assertEquals("Wasser 585 m3", zeile(zeilen, 3));

		click(verbrauch, R.id.jahresdiagramm);
		mymedium medien = follow(verbrauch, mymedium.class);
		assertEquals(3, medien.getListAdapter().getCount());
		assertEquals("m3", text(row(medien, 1), R.id.wert));

		tapRow(medien, 1);
		mydiagramm diagramm = follow(medien, mydiagramm.class);
		assertEquals("Gas", diagramm.mymedium);
		assertEquals(1900, diagramm.jan1, 0);
		assertEquals(85, diagramm.jul1, 0);
		assertEquals(1400, diagramm.nov1, 0);
		assertEquals(0, diagramm.dez1, 0); // no reading
		assertEquals(1900 * 1.1, diagramm.endwert, 1e-9);
		assertTrue(((ViewGroup) diagramm.findViewById(R.id.graph)).getChildAt(0) instanceof GraphicalView);
	}

	private static String zeile(LinearLayout zeilen, int i) {
		ViewGroup z = (ViewGroup) zeilen.getChildAt(i);
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < z.getChildCount(); k++) {
			String t = ((TextView) z.getChildAt(k)).getText().toString().trim();
			sb.append(sb.length() > 0 && t.length() > 0 ? " " : "").append(t);
		}
		return sb.toString();
	}

	@Test
	public void contactShowsFirmOnMapAndMailsOrCalls() {
		kontakt k = open(kontakt.class, new Intent());
		View map = k.findViewById(R.id.mapview1);
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		AlertDialog marke = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Musterfirma GmbH", shadowOf(marke).getTitle());
		assertEquals("Energiedienstleistungen", shadowOf(marke).getMessage());

		click(k, R.id.email);
		Intent chooser = shadowOf(k).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@musterfirma.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Energieberatung", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		click(k, R.id.anrufbutton);
		Intent call = shadowOf(k).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:+49 (0000) 000000", call.getData().toString());
	}

	@Test
	public void menuKeyClosesScreenDiagramWithResult100() {
		mydiagramm diagramm = open(mydiagramm.class, new Intent());
		diagramm.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(diagramm.isFinishing());
		assertEquals(100, shadowOf(diagramm).getResultCode());
	}
}
