/*
 * Robolectric tests of the contacts tab, run against contacts seeded by StartApp.setUpContacts.
 * Picking a contact sends its number to the keypad for a lookup, the list shows contacts with a
 * phone and draws their photos, and the toolbar search filters the list until it is collapsed.
 * openContacts seeds, launches, moves the pager to the contacts page and waits for rows; names,
 * name and photo read the visible rows of the list field it sets. Native graphics mode lets the
 * test read drawn pixels back from a bitmap.
 */
package br.delon.operadora.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.delon.operadora.R;
import br.delon.operadora.StartApp;
import br.delon.operadora.auxiliar.dao.TelefoneStore;
import br.delon.operadora.carrier.CarrierCode;
import br.delon.operadora.model.ContactPhone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContatosListFragmentTest extends KeypadTestSupport {

	private ListView list;

	@Test
	public void pickedContactIsLookedUpOnTheKeypad() throws Exception {
		ViewPager pager = openContacts();
		// Tapping the first row, Ana Maria, switches the pager back to the keypad page and starts
		// a lookup of her number.
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
		// The stored '62 9999-1234' reaches the keypad formatted as (62)9999-1234.
		assertEquals("(62)9999-1234", text(R.id.digits));
		assertEquals("Operadora: Tim - Móvel", closeDialog("dialogResultadoConsulta"));
		assertEquals("Tim - Móvel", text(R.id.txv_nome_operadora));
		// Ana Maria is contact 3 and her phone the second phone row.
		ContactPhone row = new TelefoneStore().findById("2");
		assertEquals(Integer.valueOf(3), row.getContactId());
		assertEquals("62 9999-1234", row.getNumber());
		assertEquals(CarrierCode.TIM_MOVEL, row.getCurrentCarrier());
	}

	@Test
	public void listShowsContactsWithPhoneAndPhotoAndSearchFiltersUntilCollapsed() throws Exception {
		openContacts();
		assertEquals(Arrays.asList("Ana Maria", "Carla"), names());
		// The photo arrives as a TransitionDrawable; drawing before and after advancing the main
		// looper 300 ms lets the transition finish before the pixel is read.
		StartApp.await(() -> photo(0).getDrawable() instanceof TransitionDrawable);
		View photo = photo(0);
		Bitmap drawn = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		photo.draw(new Canvas(drawn));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		photo.draw(new Canvas(drawn));
		assertEquals(StartApp.PHOTO_COLOR, drawn.getPixel(photo.getWidth() / 2, photo.getWidth() / 2));
		// Swapping in a plain red drawable shows that the pixel check reads what the view draws at
		// that moment.
		photo(0).setImageDrawable(new ColorDrawable(Color.RED));
		photo.draw(new Canvas(drawn));
		assertEquals(Color.RED, drawn.getPixel(photo.getWidth() / 2, photo.getWidth() / 2));

		MenuItem search = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu().findItem(R.id.menu_pesquisa);
		search.expandActionView();
		((SearchView) search.getActionView()).setQuery("car", false);
		StartApp.await(() -> names().size() == 1);
		assertEquals(Arrays.asList("Carla"), names());
		// The first three characters of the name, the part that matched 'car', carry a bold span.
		StyleSpan[] bold = ((Spanned) name(0).getText()).getSpans(0, 3, StyleSpan.class);
		assertEquals(Typeface.BOLD, bold[0].getStyle());

		// Collapsing the search view drops the filter, and both contacts come back.
		search.collapseActionView();
		StartApp.await(() -> names().size() == 2);
		assertEquals(Arrays.asList("Ana Maria", "Carla"), names());
	}

	private ViewPager openContacts() throws Exception {
		StartApp.setUpContacts();
		launch();
		ViewPager pager = activity.findViewById(R.id.vwp_principal);
		pager.setCurrentItem(1);
		// The contacts page fills its list asynchronously, hence the wait for children.
		list = activity.findViewById(android.R.id.list);
		StartApp.await(() -> list.getChildCount() > 0);
		return pager;
	}

	private List<String> names() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(name(i).getText().toString());
		}
		return names;
	}

	private TextView name(int row) {
		return list.getChildAt(row).findViewById(R.id.txv_nome_contato);
	}

	private ImageView photo(int row) {
		return list.getChildAt(row).findViewById(R.id.imv_foto_contato);
	}
}
