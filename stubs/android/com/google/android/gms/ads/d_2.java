/*
 * Stand-in for the ad SDK's ad request builder, under the names the app calls: b(String) adds a
 * test device, a() builds the request.
 */
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    private final Set<String> testDevices = new LinkedHashSet<>();

    public d_2 b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    public b_2 a() {
        return new b_2(new LinkedHashSet<>(testDevices));
    }
}
