/*
 * Does nothing until the allow button is tapped, then asks the system for both permissions at once
 * under REQUEST_PERMISSIONS. The answer arrives in onRequestPermissionsResult, which either opens
 * MainActivity and finishes, or shows a toast and waits for another tap.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dalverix.location.callerid.number.locator.R;

/**
 * Asks for the location and call permissions; once both are granted it opens MainActivity.
 */
public class PermissionActivity extends AppCompatActivity {

    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);

        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE}, REQUEST_PERMISSIONS);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be present and granted: {granted, denied} gives false and a toast, and
        // an empty array, as when the request is cancelled, fails the length check.
        boolean granted = grantResults.length == 2;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen from the back stack, so pressing back in MainActivity
            // doesn't return here.
            finish();
        } else {
            Toast.makeText(this, "Both permissions are needed", Toast.LENGTH_SHORT).show();
        }
    }
}
