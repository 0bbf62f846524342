/*
 * Reads the BankInfo.json asset as a JSON array of bank objects, turns each one into a
 * BankInfoModel in mBank, and hands the filled list to BankDetailsAdapter on a vertical
 * RecyclerView. Loading finishes before the adapter is made, so the list is complete when it is
 * first drawn. The screen borrows the SIM-detail layout and changes only its title text.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Adapter.BankDetailsAdapter;
import com.dalverix.location.callerid.number.locator.Model.BankInfoModel;
import com.dalverix.location.callerid.number.locator.R;
import com.dalverix.location.callerid.number.locator.Utils.UtilJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the banks of the BankInfo.json asset; a tap opens the bank's numbers.
 */
public class BankInfoActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list; after a JSON error it keeps only the banks read before the
     * error.
     */
    List<BankInfoModel> mBank = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_simdetial);
        ((TextView) findViewById(R.id.which_sim_txt)).setText("Bank Info");

        try {
            // Each element needs all three string keys; a missing key throws, which ends the loop
            // and keeps the banks read so far.
            JSONArray banks = new JSONArray(UtilJson.loadJSONFromAsset(this, "BankInfo.json"));
            for (int i = 0; i < banks.length(); i++) {
                JSONObject jsonObject = banks.getJSONObject(i);
                BankInfoModel bank = new BankInfoModel();
                bank.bankName = jsonObject.getString("bankName");
                bank.checkBalanceNumber = jsonObject.getString("checkBalanceNumber");
                bank.callCustomerNumber = jsonObject.getString("callCustomerNumber");
                mBank.add(bank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RecyclerView recycler = findViewById(R.id.recycl_sim);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler.setAdapter(new BankDetailsAdapter(getApplication(), mBank));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
