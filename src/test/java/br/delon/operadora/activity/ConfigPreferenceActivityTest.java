/*
 * Checks that the local DDD preference moves the Parse push channel: at first start, on each
 * change on the settings screen, and when a join fails, which must leave the stored channel
 * unchanged. ParseStandIn's server records the channels of each installation, and StartApp's
 * helpers run the services the app starts.
 */
package br.delon.operadora.activity;

import android.app.Activity;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.parse.ParseInstallation;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import br.delon.operadora.AppTestSupport;
import br.delon.operadora.R;
import br.delon.operadora.StartApp;
import br.delon.operadora.auxiliar.AdUtils;
import br.delon.operadora.auxiliar.AppController;
import br.delon.operadora.server.ParseStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigPreferenceActivityTest extends AppTestSupport {
	/**
	 * Shared by every test of the class; stopParse stops it.
	 */
	private static ParseStandIn parse;

	@BeforeClass
	public static void startParse() throws IOException {
		parse = new ParseStandIn();
		// Set before any test, so the app's Parse client talks to this server.
		System.setProperty("operadora.parse.url", parse.url());
	}

	@AfterClass
	public static void stopParse() {
		parse.stop();
		System.clearProperty("operadora.parse.url");
	}

	@Test
	public void localDddMovesTheParseChannel() throws Exception {
		AppController app = AppController.getInstance();
		// Stored before launch, so the first start already finds a DDD value; the assertions below
		// expect "0" to give channel SP-11.
		AppController.getPreferences().edit().putString("config_ddd_local", "0").commit();
		Activity main = StartApp.launch();
		// The version is checked only after a service is queued, because DddSyncRunnable saves it
		// off the UI thread before syncing.
		StartApp.await(() -> shadowOf(app).peekNextStartedService() != null);
		assertEquals(AdUtils.getAppVersion(app), app.getLastVersion());
		StartApp.runStartedServices();
		assertChannel("SP-11");

		assertTrue(shadowOf(main).clickMenuItem(R.id.menu_configuracoes));
		// The Robolectric SDK is at API 11 or above, so the menu started
		// ConfigPreferenceActivityV11; the activity is built from that intent.
		Activity settings = Robolectric.buildActivity(ConfigPreferenceActivityV11.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		PreferenceFragment ddd = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		choose(ddd, "35");
		// The server lists only GO-62, so the move both left SP-11 and joined the new channel.
		assertChannel("GO-62");
		choose(ddd, "0");
		assertChannel("SP-11");

		// Parse retries a refused request four times, waiting from 1 s up, doubling: 10 ms here.
		Method retry = Class.forName("com.parse.ParseRequest").getMethod("setDefaultInitialRetryDelay", long.class);
		retry.setAccessible(true);
		retry.invoke(null, 10L);
		parse.stop();
		choose(ddd, "35");
		// With the server stopped the join fails after its retries, and the service keeps the
		// previous channel.
		assertEquals("SP-11", app.getCurrentChannel());
	}

	/** Stores the pick in the DDD list as its dialog does on a click. */
	private static void choose(PreferenceFragment settings, String value) throws Exception {
		((ListPreference) settings.findPreference("config_ddd_local")).setValue(value);
		// Runs the service the preference change queued, so the channel has moved by the time
		// choose returns.
		StartApp.runStartedServices();
	}

	private static void assertChannel(String channel) {
		// The server's record for this installation and the channel AppController stored must both
		// name the same single channel.
		assertEquals(List.of(channel), parse.channels(ParseInstallation.getCurrentInstallation().getObjectId()));
		assertEquals(channel, AppController.getInstance().getCurrentChannel());
	}
}
