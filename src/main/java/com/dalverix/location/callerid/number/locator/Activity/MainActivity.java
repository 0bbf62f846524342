/*
 * Registers itself as the click listener of five buttons and routes each tap in onClick. Three of
 * the buttons swap a fragment into R.id.container through showFragment, and the other two start
 * activities. The locator fragment is shown first, and only on a fresh start.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalverix.location.callerid.number.locator.Fragment.FragmentNumber_locator;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_Recharge;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_USSD_codes;
import com.dalverix.location.callerid.number.locator.R;

/**
 * Main screen: a container for the locator, USSD and recharge parts, and a row of buttons that
 * reach every part of the app.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_locator).setOnClickListener(this);
        findViewById(R.id.btn_ussd).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.btn_banks).setOnClickListener(this);
        findViewById(R.id.btn_sim).setOnClickListener(this);

        // On recreation the fragment manager restores the fragment that was showing, so skipping
        // this keeps that fragment instead of resetting to the locator.
        if (savedInstanceState == null) {
            showFragment(new FragmentNumber_locator());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment is in the container. commit is carried out later on the
        // main thread, so the new fragment isn't there yet when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_locator:
                showFragment(new FragmentNumber_locator());
                break;
            case R.id.btn_ussd:
                showFragment(new Fragment_USSD_codes());
                break;
            case R.id.btn_recharge:
                showFragment(new Fragment_Recharge());
                break;
            case R.id.btn_banks:
                startActivity(new Intent(this, BankInfoActivity.class));
                break;
            case R.id.btn_sim:
                // SIMDetialActivity lists the codes of the operator of the SIM in the phone.
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // The extra carries the operator name that getSimOperatorName reports at the
                // moment of the tap.
                Intent intent = new Intent(this, SIMDetialActivity.class);
                intent.putExtra("From", telephonyManager.getSimOperatorName());
                startActivity(intent);
                break;
        }
    }
}
