package br.delon.operadora.fragment;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import br.delon.operadora.R;
import br.delon.operadora.auxiliar.AppController;

/**
 * Preference screen for API 11 and up; notifies AppController when the local DDD key changes.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// use the preference XML from res/xml/ ...
		addPreferencesFromResource(R.xml.preference_fragment_configuracoes);
	}
	
	@Override
	public void onPause() {
		// The listener is registered only between resume and pause, so changes made while paused
		// are not reported.
		super.onPause();

		// Unregister the listener whenever a key changes
		AppController.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Set up a listener whenever a key changes
		AppController.getPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	// Gets called whenever a value changes
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Changes to any other key are ignored.
		if (getString(R.string.config_ddd_local).equals(key))
            AppController.syncChannel();
	}
}
