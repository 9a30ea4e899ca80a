package com.example.emeusApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends ScreenTests {

	@Test
	public void loginRejectedWithWrongPassword() {
		loginActivity login = login("mustermann", "waerme42");

		assertEquals("Fehlerhafte Eingabe!!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void offlineButtonAndListTapSayVerbindungsfehler() {
		loginActivity login = open(loginActivity.class, new Intent());
		offline(login);
		click(login, R.id.anmeldung);
		assertEquals("Verbindungsfehler", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		objektliste objekte = open(objektliste.class, new Intent().putExtra("id", "1"));
		ShadowToast.reset();
		offline(objekte);
		tapRow(objekte, 0);
		assertEquals("Verbindungsfehler", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(objekte).getNextStartedActivity());
	}

	@Test
	public void wrongDatabaseAccessGivesNoConsumptionRows() {
		verbrauch1 verbrauch = open(verbrauch1.class, new Intent().putExtra("jahr", "2013")
				.putExtra("mybenutzer", "app_haupt").putExtra("mypasswort", "Halle-0423")
				.putExtra("mydatenbank", "zaehler_hauptstrasse").putExtra("myserver", "db1.metering.example"));

		assertEquals(0, ((LinearLayout) verbrauch.findViewById(R.id.zwischenlayout1)).getChildCount());
	}

	@Test
	public void unreachableServerLeavesScreensOpenAndEmpty() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty(JSONParser.SERVER_PROPERTY, "http://localhost:" + closed.getLocalPort());
		}
		objektliste objekte = open(objektliste.class, new Intent().putExtra("id", "1"));
		assertEquals(0, objekte.getListAdapter().getCount());
		assertFalse(objekte.isFinishing());

		loginActivity login = login("mustermann", "energie2013");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}
}
