/*
 * Unit tests of the image loading helpers: ImageLoader.calculateInSampleSize, the range
 * ImageCache.calculateMemCacheSize accepts, and ImageLoader.cancelPotentialWork, which decides
 * whether a view's pending BitmapWorkerTask is kept. The sample size is checked with options where
 * only outWidth and outHeight are filled, as a bounds-only decode leaves them.
 */
package br.delon.operadora.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.delon.operadora.AppTestSupport;
import br.delon.operadora.util.ImageCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends AppTestSupport {

	@Test
	public void sampleSizeKeepsFittingImagesAndCapsPixelsAtTwiceTheRequest() {
		// 96x96 already fits 100x100, so no subsampling; for 150x150 the ratio 150/100 = 1.5
		// rounds to 2.
		assertEquals(1, sampleSize(96, 96, 100, 100));
		assertEquals(2, sampleSize(150, 150, 100, 100));
		// The rounded ratio of the shorter side gives 1; 40000 pixels pass the cap of 20000 only at 2.
		assertEquals(2, sampleSize(400, 100, 100, 100));
	}

	@Test
	public void memCacheSizeAcceptsOnlyFiveToEightyPercent() {
		// The result is the rounded number of kilobytes for that fraction of the VM's maximum
		// memory, at both ends of the 0.05 to 0.8 range.
		assertEquals(Math.round(0.05f * Runtime.getRuntime().maxMemory() / 1024), ImageCache.calculateMemCacheSize(0.05f));
		assertEquals(Math.round(0.8f * Runtime.getRuntime().maxMemory() / 1024), ImageCache.calculateMemCacheSize(0.8f));
		// Values just outside either end throw IllegalArgumentException.
		for (float percent : new float[]{0.04f, 0.81f}) {
			try {
				ImageCache.calculateMemCacheSize(percent);
				fail("accepted " + percent);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void cancelPotentialWorkKeepsOnlyATaskLoadingTheSameData() {
		// The tasks here are never executed, so processBitmap can return null; only the task
		// bookkeeping is checked.
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), 48) {
			@Override
			protected Bitmap processBitmap(Object data) {
				return null;
			}
		};
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// A view without an AsyncDrawable has no pending work, so loading may start.
		assertTrue(ImageLoader.cancelPotentialWork("a", view));

		BitmapWorkerTask task = new BitmapWorkerTask(loader, view);
		view.setImageDrawable(new AsyncDrawable(view.getResources(), null, task));
		assertTrue(ImageLoader.cancelPotentialWork("a", view));
		assertTrue("a queued task (no key yet) is cancelled", task.isCancelled());

		task = new BitmapWorkerTask(loader, view);
		// key is set by hand as a running task would have it, so the same key keeps the task and
		// another key cancels it.
		task.key = "a";
		view.setImageDrawable(new AsyncDrawable(view.getResources(), null, task));
		assertFalse(ImageLoader.cancelPotentialWork("a", view));
		assertFalse(task.isCancelled());
		assertTrue(ImageLoader.cancelPotentialWork("b", view));
		assertTrue(task.isCancelled());
	}

	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return ImageLoader.calculateInSampleSize(options, reqWidth, reqHeight);
	}
}
