/*
 * Puts a SettingsFragment in the window's content area; MainActivity opens this screen from API 11
 * on.
 */
package br.delon.operadora.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import br.delon.operadora.fragment.SettingsFragment;

/**
 * Settings screen for API 11 and up: shows SettingsFragment.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ConfigPreferenceActivityV11 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment itself, so replacing again
		// would only discard and rebuild it.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingsFragment()).commit();
		}
	}
}
