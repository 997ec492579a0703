/*
 * Loads the settings from the preference_fragment_configuracoes XML straight into a
 * PreferenceActivity; MainActivity opens this screen below API 11.
 */
package br.delon.operadora.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import br.delon.operadora.R;

/**
 * Settings screen below API 11, where preference fragments do not exist.
 */
public class ConfigPreferenceActivity extends PreferenceActivity {

	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_fragment_configuracoes);
	}
}
