/*
 * Stand-in for Fabric's crash-reporting set-up, which no registry here serves. It reports nothing;
 * it only lets Splash_Activity run.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Ignores both arguments, whereas the real Fabric.with initializes the kits it is given.
     */
    public static void with(Context context, Object... kits) {
    }
}
