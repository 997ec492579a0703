/*
 * Stand-in for the ad SDK's banner view. No ad server can be reached here, so every request is
 * answered, on the main thread, with a network failure through the listener; the view itself only
 * holds the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad for the request: here it always fails, as with no network. */
    public void loadAd(AdRequest request) {
        // The SDK instead requests an ad from its server and can call onAdLoaded on success.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }
}
