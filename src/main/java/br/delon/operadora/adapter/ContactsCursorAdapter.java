/*
 * Binds each row of the cursor the owner supplies. The name gets its first case-insensitive match
 * of the search term in bold, and the ImageLoader fills the photo. setImageLoader must be called
 * before any row binds, because bindView uses the loader unchecked.
 */
package br.delon.operadora.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import br.delon.operadora.R;
import br.delon.operadora.image.ImageLoader;

/**
 * Contact rows of ContactsQuery's projection: the photo (column 3) through the ImageLoader and the
 * display name (column 2) with the search term in bold.
 */
public class ContactsCursorAdapter extends CursorAdapter {

	private final LayoutInflater inflater;
	private ImageLoader imageLoader;
	private String searchTerm;

	public ContactsCursorAdapter(Context context) {
		// Starts with no cursor and with flags 0, so the adapter registers no content observer of
		// its own.
		super(context, null, 0);
		inflater = LayoutInflater.from(context);
	}

	public void setSearchTerm(String searchTerm) {
		this.searchTerm = searchTerm;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(R.layout.contato_list_item, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		String nome = cursor.getString(2);
		SpannableString texto = new SpannableString(nome);
		// Both sides are lower-cased in the default locale. For example, name "ABCabc" with term
		// "cA" gives index 2, so characters 2 to 4 turn bold. A null or empty term gives -1, and
		// nothing is bolded.
		int inicio = TextUtils.isEmpty(searchTerm) ? -1
				: nome.toLowerCase(Locale.getDefault()).indexOf(searchTerm.toLowerCase(Locale.getDefault()));
		if (inicio >= 0) {
			texto.setSpan(new StyleSpan(Typeface.BOLD), inicio, inicio + searchTerm.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((TextView) view.findViewById(R.id.txv_nome_contato)).setText(texto);
		// A contact without a photo gets the loading image, the placeholder picture.
		imageLoader.loadImage(cursor.getString(3), (ImageView) view.findViewById(R.id.imv_foto_contato));
	}
}
