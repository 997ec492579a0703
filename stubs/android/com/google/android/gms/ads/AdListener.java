/*
 * Stand-in for the ad SDK's ad listener: onAdLoaded() when an ad loaded, onAdFailedToLoad(int)
 * with the error code when it failed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
