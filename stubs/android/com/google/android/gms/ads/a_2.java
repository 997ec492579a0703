/*
 * Stand-in for the ad SDK's ad listener, under the names the app calls: a() when an ad loaded,
 * a(int) with the error code when it failed.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
