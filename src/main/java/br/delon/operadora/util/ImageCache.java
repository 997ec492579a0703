package br.delon.operadora.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import br.delon.operadora.auxiliar.AdUtils;

/**
 * Esta classe encapsula um cache de bitmaps em memória.
 * O componente LruCache é usado para armazenar Bitmaps.
 */
public class ImageCache {

    private static final String tag = PhoneUtils.getOuterClassName(ImageCache.class);

    private LruCache<String, Bitmap> memoryCache;

    /**
     * Cria um novo cache usando os parametros especificos para configuração
     * @param memCacheSizePercent
     */
    private ImageCache(float memCacheSizePercent) {
        init(memCacheSizePercent);
    }

    /**
     * Dado um limite percentual do tamanho da memória, este metodo busca o tamanho máximo
     * da memória disponível e converte o limite de memória do byte para o KiloByte.
     * @param percent
     * @return int
     */
    public static int calculateMemCacheSize(float percent) {
        // Only 0.05 to 0.8 inclusive is accepted; any other value throws before a cache is built.
        if(percent < 0.05f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                                               + "between 0.05 and 0.8 (inclusive)");
        }

        // The result is in kilobytes to match BitmapLruCache.sizeOf. For example, 0.25 of a
        // 67108864-byte heap gives 16384.
        return Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static int getBitmapSize(Bitmap bitmap) {
        // getByteCount is used where available. Older versions compute rowBytes times height.
        if (AdUtils.isHoneycombMr1OrLater()) {
            return bitmap.getByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Retorna uma instância de ImageCache associado ao fragmento retido.
     * Se nenhum cache estiver associado a este fragmento, ele será inicializado e retornado.
     * @param fragmentManager
     * @param memCacheSizePercent
     * @return ImageCache
     */
    public static ImageCache getInstance(
            FragmentManager fragmentManager,
            float memCacheSizePercent) {

        //Busca por um ImageCache existente
        final RetainFragment mRetainFragment = getRetainFragment(fragmentManager);
        // The retained fragment outlives activity recreation, so an existing cache is reused and
        // the size argument is ignored.
        ImageCache imageCache = (ImageCache)mRetainFragment.getData();

        //Se não encontrou, cria um novo
        if (imageCache == null) {
            imageCache = new ImageCache(memCacheSizePercent);
            mRetainFragment.setData(imageCache);
        }

        return imageCache;
    }

    /**
     * Procura o fragmento existente com a tag deste cache. Se não existir, um novo será criado
     * @param fragmentManager
     * @return RetainFragment
     */
    public static RetainFragment getRetainFragment(FragmentManager fragmentManager) {

        RetainFragment mRetainFragment = (RetainFragment) fragmentManager.findFragmentByTag(tag);
        //Se não existir um fragmento com esta tag, cria e adiciona um novo
        if (mRetainFragment == null) {
            // A new RetainFragment starts with null data, so getInstance creates the cache for it.
            mRetainFragment = new RetainFragment();
            fragmentManager.beginTransaction().add(mRetainFragment, tag).commitAllowingStateLoss();
        }

        return mRetainFragment;
    }

    /**
     * Inicializar o cache
     * @param memCacheSizePercent
     * @return void
     */
    private void init(float memCacheSizePercent) {

        // An out-of-range percent throws here, before the fragment receives any data.
        int memCacheSize = calculateMemCacheSize(memCacheSizePercent);

        //Inicializa o cache de memoria usando o BitmapLruCache
        memoryCache = new BitmapLruCache(this, memCacheSize);
    }

    /**
     * Recupera o bitmap do cache
     * @param data
     * @return Bitmap
     */
    public Bitmap get(String data) {

        if (memoryCache != null) {
            final Bitmap memBitmap = memoryCache.get(data);
            if (memBitmap != null) {
                return memBitmap;
            }
        }

        return null;
    }

    /**
     * Adiciona um bitmap no cache de memoria.
     * @param data
     * @param value
     * @return void
     */
    public void put(String data, Bitmap value) {
        // A null key or null value is ignored instead of being passed to LruCache.
        if (data != null && value != null) {
            // Adicionar no cache de memoria
            if (memoryCache != null && memoryCache.get(data) == null) {
                memoryCache.put(data, value);
            }
        }
    }

}
