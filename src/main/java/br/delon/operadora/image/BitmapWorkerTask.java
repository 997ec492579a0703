package br.delon.operadora.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads one bitmap for one ImageView. The result is dropped if the view has since been bound to
 * another task.
 */
class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {

	//ChaveToken para processamento parcial desta imagem
	//A classe deve referenciar este objeto
	Object key;
	final ImageLoader imageLoader;
	/**
	 * Held weakly, so a view that goes away during loading can be collected.
	 */
	private final WeakReference<ImageView> imageViewReference;

	/**
	 * Metodo construtor da tarefa assíncrona a ser usada para realizar o processamento da
	 * imagem de um modo fora do tópico de interface do usuário.
	 * @param imageLoader
	 * @param imageView
	 */
	public BitmapWorkerTask(ImageLoader imageLoader, ImageView imageView) {
		this.imageLoader = imageLoader;
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	/**
	 * Método para calcular o ImageView associado com este AsyncTask.
	 * Retorna null se o ImageView ainda não estiver disponivel.
	 * @return ImageView
	 */
	private ImageView getAttachedImageView() {
		final ImageView imageView = imageViewReference.get();
		//Verifica se a tarefa é a mesma associada ao ImageView. 
		//Isso pode ser alterado por uma chamada posterior para loadImage
		if (this == ImageLoader.getBitmapWorkerTask(imageView)) {
			return imageView;
		}
		return null;
	}
	
	/**
	 * Carregar o bitmap na thread de segundo plano, sem uso do
	 * thread de interface do usuário. Não faz nenhuma manipulação 
	 * do componentes ImageView
	 * @param params
	 * @return Bitmap
	 */
	protected Bitmap loadBitmap(Object... params) {
		Bitmap bitmap = null;
		try{
			// From this point cancelPotentialWork can compare this task's data with new requests.
			key = params[0];
			String keyString = String.valueOf(key);

			//Aguarda enquanto o processamento estiver pausado
			synchronized (imageLoader.pauseWorkLock) {
				// This is a loop, not a single check, because notifyAll from a resume or from any
				// task's cancellation wakes every waiter. Each waiter re-checks the flag, and
				// cancellation ends the wait even while paused.
				while (imageLoader.pauseWork && !isCancelled()) {
					try {
						// An interrupt from cancel(true) is swallowed here, and the loop condition
						// then sees isCancelled.
						imageLoader.pauseWorkLock.wait();
					} catch (InterruptedException e) {}
				}
			}
			// Processing is skipped when the task is cancelled, or when the view has been
			// collected or rebound.
			if (!isCancelled() && getAttachedImageView() != null) {
				bitmap = imageLoader.processBitmap(params[0]);
			}
			//Se o bitmap foi carregado, adicionar imagem processada para o cache
			if (bitmap != null && imageLoader.cache != null) {
					// A bitmap is stored even if the task was cancelled after processing, so the
					// next loadImage for this key finds it in the cache.
					imageLoader.cache.put(keyString, bitmap);
				
			}
		}catch (Exception e) {
			// Any failure becomes a null result that is only logged, and the view keeps the
			// placeholder.
			Log.e("ImageLoader - BitmapWorkerTask", "Algum problema ao carregar a foto. " +
											   "Erro: " + e.getMessage());
		}
		return bitmap;
	}

	/**
	 * Uma vez que a imagem é processada, associa para a função ImageView
	 * @param bitmap
	 * @return void
	 */
	protected void deliverBitmap(Bitmap bitmap) {
		// A cancelled result is discarded even when it is non-null.
		if (isCancelled()) {
			bitmap = null;
		}

		// Associar a imagem processada para o ImageView, se possivel
		final ImageView imageView = getAttachedImageView();
		if (bitmap != null && imageView != null) {
			imageLoader.setImageBitmapFade(imageView, bitmap);
		}
	}
	
	/**
	 * Finaliza o cancelamento da tarefa e libera as tarefas em espera.
	 * @param bitmap
	 * @return void
	 */
	@SuppressLint("NewApi")
	protected void finishCancelled(Bitmap bitmap) {

		super.onCancelled(bitmap);

		//Notifica o bloqueio, em caso dos trabalhos estiverem em espera
		synchronized (imageLoader.pauseWorkLock) {
			// Wakes every paused task so that cancelled ones can leave their wait. The others
			// re-check pauseWork and wait again.
			imageLoader.pauseWorkLock.notifyAll();
		}
	}
	
	/**
	 * Um método genérico de AsyncTask. Redireciona para loadBitmap(params); este codigo
	 * considera estados de cancelado ou pausa.
	 * @param params
	 * @return Bitmap
	 */	
	@Override
	protected Bitmap doInBackground(Object... params) {
		//Vai para método genérico (implementação)
		return loadBitmap(params);
	}
	
	/** 
	 * Um método genérico de AsyncTask. Redireciona para finishCancelled(bitmap).
	 * @param bitmap
	 * @return void
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCancelled(Bitmap bitmap) {
		//Vai para método genérico (implementação)
		finishCancelled(bitmap);
	}
	
	/**
	 * Um método genérico de AsyncTask. Redireciona para deliverBitmap(bitmap); este codigo
	 * considera estados de cancelado.
	 * @param bitmap
	 * @return void
	 */
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		//Vai para método genérico (implementação)
		deliverBitmap(bitmap);
	}
}
