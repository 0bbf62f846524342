/*
 * Startup screen that sets up Fabric crash reporting and the ad helpers, then opens the next
 * screen after a 2000 ms delay and finishes itself. On API 23 and up it opens MainActivity only
 * when both fine location and phone call permissions are granted, and PermissionActivity
 * otherwise. Below API 23 it always opens MainActivity.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalverix.location.callerid.number.locator.Admanager.LoadAds;
import com.dalverix.location.callerid.number.locator.R;
import com.dalverix.location.callerid.number.locator.Utils.AdManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class Splash_Activity extends AppCompatActivity {


    /**
     * Delay in milliseconds before routing to the next screen.
     */
    private static int SPLASH_TIME_OUT = 2000;
    LoadAds loadAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_);

        new AdManager(this);
        loadAds = LoadAds.getInstance(getApplicationContext(), 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Context.getColor(int) exists only from API 23, hence the version guard.
            getWindow().setStatusBarColor(getColor(R.color.white));
        }
        // Handler() binds to the looper of the calling thread, here the main thread, so the
        // Runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    boolean hasLocationPermission = ContextCompat.checkSelfPermission(Splash_Activity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED;

                    boolean hasCallPermission = ContextCompat.checkSelfPermission(Splash_Activity.this,
                            Manifest.permission.CALL_PHONE) ==
                            PackageManager.PERMISSION_GRANTED;

                    // Lacking either permission sends the user to PermissionActivity.
                    if (hasLocationPermission && hasCallPermission)

                    {
                        Intent i = new Intent(Splash_Activity.this, MainActivity.class);
                        startActivity(i);
                        // finish() drops the splash from the back stack, so Back does not return
                        // here.
                        finish();

                    } else {
                        Intent i = new Intent(Splash_Activity.this, PermissionActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else {
                    // Below API 23, permissions are granted at install time, so no runtime check
                    // is made.
                    Intent i = new Intent(Splash_Activity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);

    }
}
