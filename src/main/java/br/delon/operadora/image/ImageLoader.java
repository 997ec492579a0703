package br.delon.operadora.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import br.delon.operadora.util.ImageCache;
import br.delon.operadora.util.PhoneUtils;

import java.io.FileDescriptor;

/**
 * Loads bitmaps into ImageViews off the UI thread and shows loadingImage in the meantime.
 * Subclasses supply processBitmap, which runs on the worker thread.
 */
public abstract class ImageLoader {

	private static final String tag = PhoneUtils.getOuterClassName(ImageLoader.class);
	
	private Resources resources;
	private Bitmap loadingImage;
	private int imageSize;
	private boolean fadeIn = true;
	//Define se o processamento das imagens está pausado.
	//Quando estiver true, as tarefas aguardam antes de processar os bitmaps
	boolean pauseWork = false;
	//Implementação de objeto de bloqueio para controlar a pausa em processamento
	final Object pauseWorkLock = new Object();
	//Referência ao cache de imagem
	ImageCache cache;
	
	
	/**
	 * Metodo Contrutor da classe ImageLoader
	 * @param context
	 * @param imageSize
	 */
	protected ImageLoader(Context context, int imageSize) {
		this.resources = context.getResources();
		this.imageSize = imageSize;
	}
	
	/**
	 * Calcula o SampleSize adequado para decodificar o bitmap usando o menor
	 * tamanho possivel. Usa as dimensões reais (pixels) da imagem.
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return sampleSize
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, 
			                                int reqWidth, 
											int reqHeight) {
		
		//Pegar as dimensões do bitmap a decodificar e seu tamanho atual em memória
		final int height = options.outHeight;
		final int width = options.outWidth;
		// A value of 1 decodes at full size, which is kept whenever the image already fits both
		// requested sides.
		int inSampleSize = 1;
		
		if (height > reqHeight || width > reqWidth) {
			//Calcular tamanho útimo que contenha largura e altura requeridas
			final int heightRatio = Math.round((float)height / (float)reqHeight);
			final int widthRatio = Math.round((float)width / (float)reqWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

			//Aumentar o tamanho da amostra até que o total de pixels não passe do dobro da área solicitada
			final float totalPixels = width * height;

			//Limite de pixels: o dobro da área solicitada
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			// The value grows one step at a time, not by powers of two. BitmapFactory rounds
			// non-power-of-two sample sizes down, so the decoded bitmap can be larger than this
			// loop assumes.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}
	
	/**
	 * Decodifica e fornece um bitmap reduzido que atende ao decodificador
	 * @param descriptor
	 * @param reqWidth
	 * @param reqHeight
	 * @return Bitmap
	 */
	public static Bitmap decodeSampledBitmapFromDescriptor(
			                    FileDescriptor descriptor, 
			                    int reqWidth, 
			                    int reqHeight) {
		
		//Primeiro decodificar com inJustDecodeBounds=true para verificar as dimensões
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		// The descriptor is decoded twice, so it must be readable again by the second decode.
		BitmapFactory.decodeFileDescriptor(descriptor, null, options);

		//Calculando o tamanho do inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		//Decodificar o bitmap usando inSampleSize setado
		options.inJustDecodeBounds = false;
		// This decode returns a bitmap only because inJustDecodeBounds was reset just above.
		return BitmapFactory.decodeFileDescriptor(descriptor, null, options);
	}
	/**
	 * Recebe um ImageView e retorna a tarefa de processamento de bitmap associada ao imageView.
	 * Retorna nulo se não houver associação ao imageView
	 * @param imageView
	 * @return BitmapWorkerTask
	 */
	static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		// Returns null for a null view, for a drawable that is not an AsyncDrawable, or once the
		// weakly held task has been collected.
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}
	
	/**
	 * Abstrair o bitmap a processar de onde ele vem. 
	 * Pode ser baixado, de um recurso, de um arquivo, etc.
	 * @param data
	 * @return Bitmap
	 */
	protected abstract Bitmap processBitmap(Object data);

	
	/**
	 * Realiza transição de desvanecimento
	 * @param imageView
	 * @param bitmap
	 * @return void
	 */
	void setImageBitmapFade(ImageView imageView, Bitmap bitmap) {
		if (fadeIn) {
			//Desvanece a imagem
			final TransitionDrawable td =
					new TransitionDrawable(new Drawable[] {
							new ColorDrawable(Color.TRANSPARENT),
							new BitmapDrawable(resources, bitmap)
					});
            			
			imageView.setImageDrawable(td);
			// The fade runs from transparent to the bitmap over 200 ms. Replacing the
			// AsyncDrawable unbinds the view from every task.
			td.startTransition(200);

		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * Cancela a tarefa associada ao imageView se ela processa outro dado.
	 * Retorna false se o mesmo dado já está em processamento
	 * @param data
	 * @param imageView
	 * @return boolean
	 */
	public static boolean cancelPotentialWork(Object data, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		if (bitmapWorkerTask != null) {
			// key is set only when loadBitmap starts, so a task still waiting in the queue has a
			// null key and is always cancelled here.
			Object bitmapData = bitmapWorkerTask.key;
			//Se a associação bitmapWorkerTask não consegiu uma identificação para o bitmap ou 
			//se for diferente do dado atual, então não satisfaz, portnto cancelar
			if (bitmapData == null || !bitmapData.equals(data)) {
				// cancel(true) may interrupt a task waiting on pauseWorkLock. Its wait loop then
				// sees isCancelled and exits.
				bitmapWorkerTask.cancel(true);
			} else {
				//O mesmo item de carregamento já está em processando
				//Processo concluido
				return false;
			}
		}
		//Não tem nenhuma tarefa ou a tarefa atual foi cancelada (true)
		return true;
	}
	
	public int getImageSize() {
		return imageSize;
	}
	
	/**
	 * Define uma um imagem de placeholder para ser usada pelo componentes
	 * enquando a imagem está em processamento
	 * @param resId
	 * @return void
	 */
	public void setLoadingImage(int resId) {
		// Decoded at full size, on the calling thread.
		loadingImage = BitmapFactory.decodeResource(resources, resId);
	}

	/**
	 * Adiciona um cache de imagem para este ImageLoader.
	 * @param fragmentManager
	 * @param memCacheSizePercent
	 * @return void
	 */
	public void addImageCache(FragmentManager fragmentManager, float memCacheSizePercent) {
		// The cache is shared through the retained fragment, so memCacheSizePercent only takes
		// effect when the cache is first created.
		cache = ImageCache.getInstance(fragmentManager, memCacheSizePercent);
	}
	
	/**
	 * Carrega a imagem no componente.
	 * @param data
	 * @param imageView
	 * @return void
	 */
	public void loadImage(Object data, ImageView imageView) {

		// No task is cancelled here. Replacing the drawable still detaches any running task, so
		// that task will not deliver to this view.
		if (data == null) {
			imageView.setImageBitmap(loadingImage);
		} else {
			Bitmap bitmap = null;

			if(cache != null) {
				// The key is String.valueOf(data). The worker stores under the same string, so
				// data objects whose strings are equal share one entry.
				bitmap = cache.get(String.valueOf(data));
			}

			if (bitmap != null) {
				// A cache hit is shown at once, without the fade, and also detaches any pending
				// task from the view.
				imageView.setImageBitmap(bitmap);
			} else {
				if (cancelPotentialWork(data, imageView)) {
					final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
					// The AsyncDrawable has to be on the view before execute, or
					// getAttachedImageView in the worker would not match this task.
					final AsyncDrawable asyncDrawable =
							new AsyncDrawable(resources, loadingImage, task);
					imageView.setImageDrawable(asyncDrawable);

					// AsyncTask requires execute to be called on the UI thread.
					task.execute(data);
				} 				
			}
		}	
	}
	
	/**
	 * Faz uma alteração no método padrão de visualização de desvanecimento
	 * @param fadeIn
	 * @return void
	 */
	public void setFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}
		
	/**
	 * Pausa ou retoma o processamento dos bitmaps. Ao retomar, as tarefas
	 * que estavam em espera são liberadas.
	 * 
	 * @param pauseWork
	 * @return void
	 */
	public void setPauseWork(boolean pauseWork) {
		// Pausing needs no notify because tasks read the flag under this same lock. Resuming wakes
		// every waiting task.
		synchronized (pauseWorkLock) {
			this.pauseWork = pauseWork;
			if (!this.pauseWork) {
				pauseWorkLock.notifyAll();
			}
		}
	}

}
