package com.example.emeusApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.Firmenserver;

/** The app's screens against the stand-in for the firm's server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTests {

	static Firmenserver server;
	static final ProxySelector DEFAULT_PROXY_SELECTOR = ProxySelector.getDefault();

	@BeforeClass
	public static void startServer() throws Exception {
		server = Firmenserver.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAppAtServer() {
		System.setProperty(JSONParser.SERVER_PROPERTY, server.address());
		// AsyncTasks run on a thread of their own and are waited for; what they post waits for idle()
		ShadowPausedAsyncTask.overrideExecutor(r -> CompletableFuture.runAsync(r).join());
		// as on a device, a request on the main thread fails
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) {
					throw new IllegalStateException("request on the main thread: " + uri);
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}

	@After
	public void clearSetting() {
		System.clearProperty(JSONParser.SERVER_PROPERTY);
		ProxySelector.setDefault(DEFAULT_PROXY_SELECTOR);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen that the given one started, with the intent it started it with. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	static loginActivity login(String benutzername, String passwort) {
		loginActivity login = open(loginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.btext)).setText(benutzername);
		((EditText) login.findViewById(R.id.ptext)).setText(passwort);
		click(login, R.id.anmeldung);
		return login;
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void tapRow(ListActivity a, int position) {
		ListView lv = a.getListView();
		lv.performItemClick(row(a, position), position, position);
		idle();
	}

	static View row(ListActivity a, int position) {
		return a.getListAdapter().getView(position, null, a.getListView());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void offline(Activity a) {
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
