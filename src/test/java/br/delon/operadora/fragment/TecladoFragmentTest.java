/*
 * Robolectric tests of the keypad page. They cover typing, deleting and clearing digits with the
 * carrier label reset, key tones governed by an app preference and the system dial-tone setting,
 * calling through an installed dialer, the store banner, the share menu and the PhoneUtils number
 * rules. Apps are faked by registering activities and intent filters with the shadow package
 * manager through installApp. Started intents are read back one by one from the shadow
 * application.
 */
package br.delon.operadora.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;
import java.util.List;

import br.delon.operadora.R;
import br.delon.operadora.util.PhoneUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TecladoFragmentTest extends KeypadTestSupport {

	/**
	 * getNextStartedActivity returns a recorded started intent and removes it, or null when none
	 * is left.
	 */
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	/** Registers an app of the phone whose activity answers the filter. */
	private static void installApp(String pkg, IntentFilter filter) {
		ComponentName activity = new ComponentName(pkg, pkg + ".Main");
		// Implicit intents sent to startActivity match only filters that have CATEGORY_DEFAULT, so
		// it is added to every faked filter.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(activity);
		pm.addIntentFilterForActivity(activity, filter);
	}

	private static IntentFilter filter(String action, String scheme) {
		IntentFilter filter = new IntentFilter(action);
		filter.addDataScheme(scheme);
		return filter;
	}

	@Test
	public void typingDeleteAndClear() throws Exception {
		launch();
		type("62999912345");
		// With eleven digits the number is still formatted, and the extra digit trails the suffix:
		// (62)9999-12345.
		assertEquals("(62)9999-12345", text(R.id.digits));
		((TextView) activity.findViewById(R.id.txv_nome_operadora)).setText("Tim - Móvel");
		// Delete removes the last digit, leaving ten digits shown unformatted, and clears the
		// carrier label.
		activity.findViewById(R.id.deleteButton).performClick();
		assertEquals("6299991234", text(R.id.digits));
		assertEquals("", text(R.id.txv_nome_operadora));
		type("*");
		assertEquals("(62)9999-1234*", text(R.id.digits));
		((TextView) activity.findViewById(R.id.txv_nome_operadora)).setText("Tim - Móvel");
		// A long click clears all digits and the label.
		activity.findViewById(R.id.deleteButton).performLongClick();
		assertEquals("", text(R.id.digits));
		assertEquals("", text(R.id.txv_nome_operadora));
	}

	@Test
	public void keyToneNeedsAppAndSystemSetting() throws Exception {
		launch();
		type("5*");
		// Each key press plays one tone; the second one, for '*', has type 10.
		assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
		assertEquals(10, ShadowToneGenerator.getPlayedTones().get(1).type());
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("config_tocar_som_teclas", false).commit();
		// With the app preference off, no tone is added.
		type("5");
		assertEquals(2, ShadowToneGenerator.getPlayedTones().size());

		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("config_tocar_som_teclas", true).commit();
		// The app preference is back on but the system DTMF setting is off, and the newly launched
		// activity plays no tone either.
		Settings.System.putInt(activity.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 0);
		launch();
		type("5");
		assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
	}

	@Test
	public void callNeedsADialerAndAValidNumber() throws Exception {
		launch();
		type("6299991234");
		activity.findViewById(R.id.btn_chamar).performClick();
		// No app handles ACTION_CALL yet, so nothing is started.
		assertNull(app.getNextStartedActivity());

		installApp("com.android.dialer", filter(Intent.ACTION_CALL, "tel"));
		activity.findViewById(R.id.btn_chamar).performClick();
		Intent call = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialed number gets a leading 0 before the DDD, as toStandardNumber produces.
		assertEquals("tel:06299991234", call.getDataString());

		activity.findViewById(R.id.deleteButton).performLongClick();
		// Seven digits are too short, giving an error dialog and no call.
		type("1234567");
		activity.findViewById(R.id.btn_chamar).performClick();
		assertTrue(closeDialog("dialogChamada").startsWith("Número inválido. Impossível efetuar a chamada."));
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void bannerOpensStoreAppElseWebPage() throws Exception {
		launch();
		// With only an https browser the banner opens the Play web page; once an app handles the
		// market scheme, the market URL is used instead.
		installApp("com.android.chrome", filter(Intent.ACTION_VIEW, "https"));
		activity.findViewById(R.id.banner).performClick();
		assertTrue(app.getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id=com.yogi.operadora&"));
		installApp("com.android.vending", filter(Intent.ACTION_VIEW, "market"));
		activity.findViewById(R.id.banner).performClick();
		assertTrue(app.getNextStartedActivity().getDataString().startsWith("market://details?id=com.yogi.operadora&"));
	}

	@Test
	public void shareOffersOnlyKnownApps() throws Exception {
		// com.example.notas also handles text/plain, yet the chooser lists only the four known
		// apps.
		for (String pkg : new String[]{"com.whatsapp", "com.twitter.android", "com.facebook.katana",
				"com.google.android.gm", "com.example.notas"}) {
			IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
			send.addDataType("text/plain");
			installApp(pkg, send);
		}
		launch();
		Toolbar bar = activity.findViewById(R.id.action_bar);
		assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_compartilhar, 0));
		// The chooser's main intent and its initial intents together make up the list of targets.
		Intent chooser = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		List<Intent> targets = new ArrayList<>();
		targets.add(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
		for (Parcelable p : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) targets.add((Intent) p);
		List<String> pkgs = new ArrayList<>();
		for (Intent target : targets) {
			pkgs.add(target.getPackage());
			// Gmail gets an e-mail MIME type and a subject, Facebook the sharer URL carrying the
			// Play link, and the others the share text.
			if (target.getPackage().equals("com.google.android.gm")) {
				assertEquals("message/rfc822", target.getType());
				assertEquals("Vi no Me Diga a Operadora", target.getStringExtra(Intent.EXTRA_SUBJECT));
			} else if (target.getPackage().equals("com.facebook.katana")) {
				assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + activity.getString(R.string.texto_url_google_play_me_diga_a_operadora), target.getDataString());
			} else {
				assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.texto_compartilhar)));
			}
		}
		// Sorted so the comparison does not depend on the order the targets were built in.
		pkgs.sort(null);
		assertEquals(List.of("com.facebook.katana", "com.google.android.gm", "com.twitter.android", "com.whatsapp"), pkgs);
	}

	@Test
	public void phoneNumberRules() throws Exception {
		launch();
		// Input and expected normalized number: the DDD plus digits, without a leading 0 or
		// country code 55. A number without a DDD takes the local 62, and 16 digits give an empty
		// string.
		String[][] normal = {{"9999-1234", "6299991234"}, {"99999-1234", "62999991234"}, {"062 9999-1234", "6299991234"},
				{"(11) 3333-4444", "1133334444"}, {"+55 62 9999-1234", "6299991234"}, {"55 62 99999-1234", "62999991234"},
				{"+55 9999-1234", "6299991234"}, {"55 62 99955-1234", "62999551234"},
				{"55 62 99999-1255", "62999991255"}, {"1234567890123456", ""}};
		for (String[] c : normal) assertEquals(c[0], c[1], PhoneUtils.normalizePhone(c[0]));
		// toStandardNumber keeps a bare local number as it is and prefixes a number with a DDD
		// with 0; 13 digits give an empty string.
		String[][] standard = {{"9999-1234", "99991234"}, {"(62)9999-1234", "06299991234"},
				{"062 9999-1234", "06299991234"}, {"1234567890123", ""}};
		for (String[] c : standard) assertEquals(c[0], c[1], PhoneUtils.toStandardNumber(c[0]));
		// Seven digits, or a country code followed by too few digits, throw with this message
		// instead of returning an empty string.
		for (String bad : new String[]{"123-4567", "+55 123"}) {
			try {
				PhoneUtils.normalizePhone(bad);
				fail(bad);
			} catch (Exception e) {
				assertEquals("Número inválido.", e.getMessage());
			}
		}
		try {
			PhoneUtils.toStandardNumber("123-4567");
			fail();
		} catch (Exception e) {
			assertEquals("Número inválido.", e.getMessage());
		}
	}
}
