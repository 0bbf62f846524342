/*
 * Reads the bank name and two numbers from the Intent extras sent by BankDetailsAdapter and shows
 * them. The two numbers are kept in fields so that onClick can dial the one whose button was
 * tapped. The back, balance and customer controls all use the activity as their shared listener.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalverix.location.callerid.number.locator.R;

/**
 * Shows a bank's balance-enquiry and customer-care numbers, each with a control that calls it.
 */
public class BankInfoDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate from the extras and read later by onClick.
     */
    String balance, customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bank_detail);

        // The keys are spelled as BankDetailsAdapter sends them.
        balance = getIntent().getStringExtra("bBalnace");
        customer = getIntent().getStringExtra("bCustomer");
        ((TextView) findViewById(R.id.txtBankName)).setText(getIntent().getStringExtra("bName"));
        ((TextView) findViewById(R.id.txtBalance)).setText(balance);
        ((TextView) findViewById(R.id.txtCustomer)).setText(customer);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.call_balance).setOnClickListener(this);
        findViewById(R.id.call_customer).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.call_balance:
                call(balance);
                break;
            case R.id.call_customer:
                call(customer);
                break;
        }
    }

    /**
     * ACTION_CALL places the call directly, which needs the CALL_PHONE permission that
     * PermissionActivity asks for. Uri.encode keeps a '#' in the number: "*99#" becomes
     * "tel:*99%23", whereas a bare '#' would be read as the start of a URI fragment.
     */
    private void call(String number) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number))));
    }
}
