/*
 * Placeholder bitmap drawable that also carries the worker task loading the real image, so a view
 * can be traced back to its load.
 */
package br.delon.operadora.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
	private final WeakReference<BitmapWorkerTask> taskReference;

	public AsyncDrawable(Resources res, Bitmap bitmap,
			BitmapWorkerTask bitmapWorkerTask) {
		super(res, bitmap);
		// A weak reference, so the drawable does not keep the task alive, and get returns null
		// once it is collected.
		taskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
	}

	public BitmapWorkerTask getBitmapWorkerTask() {
		return taskReference.get();
	}
}
