package br.delon.operadora.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Um LruCache que mede o tamanho das entradas pelo tamanho do bitmap em KiloBytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
    final ImageCache cacheOwner;

    BitmapLruCache(ImageCache owner, int maxSize) {
        super(maxSize);

        cacheOwner = owner;
    }

    /**
     * Redireciona o cálculo do tamanho da entrada para sizeOfBitmap.
     *
     * @param key
     * @param value
     * @return int
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {

        return sizeOfBitmap(key, value);
    }

    /**
     * Calcula o tamanho do bitmap em KiloBytes, com mínimo de 1.
     * @param key
     * @param value
     * @return int
     */
    protected int sizeOfBitmap(String key, Bitmap value) {
        // Integer division floors the size, and anything under 1024 bytes counts as 1, so no entry
        // is free. For example, 1500 bytes counts as 1.
        final int bitmapSize = (ImageCache.getBitmapSize(value) / 1024);
        return bitmapSize == 0 ? 1 : bitmapSize;
    }
}
