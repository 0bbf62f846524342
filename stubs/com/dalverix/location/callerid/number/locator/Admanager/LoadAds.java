/*
 * Stand-in for the ad network's full-screen ad loader: no ad is loaded or shown, and no screen is
 * blocked.
 */
package com.dalverix.location.callerid.number.locator.Admanager;

import android.content.Context;

public class LoadAds {
    private static final LoadAds instance = new LoadAds();

    public static LoadAds getInstance(Context context, int which) {
        return instance;
    }

    public void showFullAd(int which) {
    }
}
