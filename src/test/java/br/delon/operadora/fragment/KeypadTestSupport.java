/*
 * Shared helpers for keypad tests. launch() prepares the local-DDD preference and a Play services
 * package, then starts the activity; every other helper acts on that activity, so launch() must
 * come first. type() presses keys by id and then drains the main looper so the screen reflects
 * them. closeDialog() waits for a tagged dialog fragment, reads its AlertDialog message and
 * dismisses it.
 */
package br.delon.operadora.fragment;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import br.delon.operadora.AppTestSupport;
import br.delon.operadora.R;
import br.delon.operadora.StartApp;

import static org.robolectric.Shadows.shadowOf;

/** Opens the keypad as a set-up phone has it: Play services installed and the local DDD (GO-62) set. */
abstract class KeypadTestSupport extends AppTestSupport {

	/**
	 * Indexed by digit value, so KEYS[c - '0'] is the button for character c.
	 */
	static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
			R.id.seven, R.id.eight, R.id.nine};

	AppCompatActivity activity;

	AppCompatActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The stored value 35 is what AreaCode.currentLabel shows as GO-62; commit() writes
		// synchronously, before the activity starts and reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_ddd_local", "35").commit();
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		// With this package installed, the Play services availability check reports SUCCESS.
		shadowOf(app.getPackageManager()).installPackage(gms);
		return activity = (AppCompatActivity) StartApp.launch();
	}

	TecladoFragment keypad() {
		for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof TecladoFragment) return (TecladoFragment) f;
		}
		throw new AssertionError("keypad not shown");
	}

	void type(String keys) {
		for (char c : keys.toCharArray()) {
			// Only digits and '*' are handled; '#', for example, gives index 35 - 48 = -13 and
			// throws ArrayIndexOutOfBoundsException.
			activity.findViewById(c == '*' ? R.id.star : KEYS[c - '0']).performClick();
		}
		// Runs the tasks the clicks posted to the main looper before the caller reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits (up to 10 s) for the dialog with this tag, returns its message and closes it. */
	String closeDialog(String tag) throws InterruptedException {
		// Both checks are needed, because the fragment can be found before its dialog has been
		// created.
		StartApp.await(() -> dialog(tag) != null && dialog(tag).getDialog() != null);
		DialogFragment dialog = dialog(tag);
		String message = shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString();
		dialog.dismiss();
		ShadowLooper.idleMainLooper();
		return message;
	}

	DialogFragment dialog(String tag) {
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}
}
