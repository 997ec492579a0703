/*
 * Checks a fresh start. MainActivity opens on the keypad page and shows two dialogs, one for the
 * local DDD and one for Google Play services. Accepting each dialog must start the expected
 * activity.
 */
package br.delon.operadora.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.delon.operadora.AppTestSupport;
import br.delon.operadora.R;
import br.delon.operadora.StartApp;
import br.delon.operadora.fragment.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest extends AppTestSupport {

	@Test
	public void firstStartOpensKeypadAndAsksForDddAndPlayServices() throws Exception {
		Activity activity = StartApp.launch();
		assertTrue(activity instanceof MainActivity);
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.vwp_principal)).getCurrentItem());

		// Accepting the DDD dialog must start the V11 settings screen; the screen is then built to
		// check that it hosts SettingsFragment.
		clickYes(activity, "dialogConfigurarDDDLocal");
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ConfigPreferenceActivityV11.class.getName(), settings.getComponent().getClassName());
		Activity settingsActivity = Robolectric.buildActivity(ConfigPreferenceActivityV11.class, settings).setup().get();
		assertTrue(settingsActivity.getFragmentManager().findFragmentById(android.R.id.content) instanceof SettingsFragment);

		// The second dialog's positive button must open a store page for the Play services
		// package.
		clickYes(activity, "dialogGetGooglePlayServices");
		// getNextStartedActivity takes intents off a queue, so this is the intent started by the
		// second click.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.google.android.gms", store.getDataString());
	}

	private static void clickYes(Activity activity, String tag) {
		// Dialogs are looked up by the tags they were shown with in the support fragment manager.
		DialogFragment dialog = (DialogFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
		((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the click posted before the test reads the started activity.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
