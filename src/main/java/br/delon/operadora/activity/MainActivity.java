/*
 * Sets up the two-page pager and turns contact-list events into keypad and page changes. A pick is
 * resolved through the contacts provider to a phone row; the pager then moves to the keypad and
 * hands it that number. A reset moves the pager back to the list. tecladoFragment is filled only
 * when the pager instantiates page 0, so onContactSelected relies on that having happened first.
 * The options menu opens the messages screen or the settings screen, or shares a text.
 */
package br.delon.operadora.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import br.delon.operadora.R;
import br.delon.operadora.auxiliar.AdUtils;
import br.delon.operadora.fragment.ContactSelectionListener;
import br.delon.operadora.fragment.ContatosListFragment;
import br.delon.operadora.fragment.TecladoFragment;
import br.delon.operadora.model.ContactPhone;

/**
 * Launcher: two pages, the keypad (0) and the contacts list (1). A picked contact's first phone is
 * handed to the keypad, which looks up its carrier.
 */
public class MainActivity extends AppCompatActivity implements ContactSelectionListener {

	private ViewPager pager;
	/**
	 * Set by instantiateItem for page 0, whether the fragment is new or restored; null until the
	 * pager has built that page.
	 */
	private TecladoFragment tecladoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pager = (ViewPager) findViewById(R.id.vwp_principal);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls this only when the fragment manager holds no fragment
				// for the position, so each page is created once per manager.
				return position == 0 ? new TecladoFragment() : new ContatosListFragment();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A restored keypad comes back from the fragment manager, not from getItem.
				Object fragment = super.instantiateItem(container, position);
				if (position == 0) {
					tecladoFragment = (TecladoFragment) fragment;
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(position == 0 ? R.string.aba_teclado : R.string.aba_contatos);
			}
		});
	}

	@Override
	public void onContactSelected(Uri lookUpUri) {
		// The lookup URI ends with the contact's _ID; its first phone row gives the number.
		String contactId = lookUpUri.getLastPathSegment();
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone._ID,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
						ContactsContract.CommonDataKinds.Phone.NUMBER},
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
		// A query may return null; the pick is then ignored and nothing on screen changes.
		if (cursor == null) {
			return;
		}
		try {
			// Only the first phone row is used. A contact with no phone yields no row, so the page
			// and the keypad stay as they were.
			if (cursor.moveToFirst()) {
				int phoneRowId = cursor.getInt(0);
				ContactPhone contact = new ContactPhone(phoneRowId, cursor.getInt(1), phoneRowId, cursor.getString(2));
				// The page switches before setContact, so the keypad that receives the number is
				// the page on screen.
				pager.setCurrentItem(0);
				tecladoFragment.setContact(contact);
			}
		} finally {
			// Closed in finally so the cursor is released even if reading a column throws.
			cursor.close();
		}
	}

	@Override
	public void onContactsReset() {
		// The list's selection lives in the list itself; the keypad keeps the number it shows.
		pager.setCurrentItem(1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_mensagens) {
			startActivity(new Intent(this, MensagemActivity.class));
		} else if (id == R.id.menu_configuracoes) {
			// Below API 11 the older preference activity is used, as on the keypad's DDD dialog.
			startActivity(new Intent(this, !AdUtils.isHoneycombOrLater()
					? ConfigPreferenceActivity.class : ConfigPreferenceActivityV11.class));
		} else if (id == R.id.menu_compartilhar) {
			AdUtils.shareMessage(getString(R.string.texto_compartilhar),
					getString(R.string.texto_url_google_play_me_diga_a_operadora));
		} else {
			return super.onOptionsItemSelected(item);
		}
		// Handled items return true so the event stops here; every other item went to the
		// superclass above.
		return true;
	}
}
