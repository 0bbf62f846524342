/*
 * Stand-in for the ad network's interstitial manager: no ad is loaded or shown, and no screen is
 * blocked.
 */
package com.dalverix.location.callerid.number.locator.Utils;

import android.app.Activity;

public class AdManager {
    public AdManager(Activity activity) {
    }

    public static void interstitialShow(int which) {
    }
}
