/*
 * Stand-in for the ad SDK's ad request, under the names the app calls; it holds the test devices
 * its builder d_2 was given. a is the id that stands for any emulator.
 */
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.Set;

public class b_2 {
    public static final String a = "emulator";

    final Set<String> testDevices;

    b_2(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(testDevices);
    }
}
