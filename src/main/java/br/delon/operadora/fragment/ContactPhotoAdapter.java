/*
 * Connects the contacts list fragment to ImageLoader. The data for each photo request is cast to a
 * string and passed to the fragment's loadContactPhoto, at the loader's configured image size.
 */
package br.delon.operadora.fragment;

import android.content.Context;
import android.graphics.Bitmap;

import br.delon.operadora.image.ImageLoader;

class ContactPhotoAdapter extends ImageLoader {

final ContatosListFragment fragment;

ContactPhotoAdapter(ContatosListFragment fragment, Context context, int imageSize) {
	super(context, imageSize);
	this.fragment = fragment;
}

/**
* Handles fetching an image from the Contacts provider
*/
@Override
protected Bitmap processBitmap(Object data) {
	return fragment.loadContactPhoto((String) data, getImageSize());}}
