/*
 * Takes an operator name from the "Which" extra and uses it twice: as the title, and as the key of
 * the array read from the SIMInfo.json object. Each array entry becomes a USSD of name and code in
 * mUSSD. That list is then given to USSDAdapter on a vertical RecyclerView.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Adapter.USSDAdapter;
import com.dalverix.location.callerid.number.locator.Model.USSD;
import com.dalverix.location.callerid.number.locator.R;
import com.dalverix.location.callerid.number.locator.Utils.UtilJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the USSD codes of the operator in the "Which" extra, read from the SIMInfo.json asset.
 */
public class DetailUSSDActivity extends AppCompatActivity {
    List<USSD> mUSSD = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_simdetial);

        // Example: "Airtel" sets the title "Airtel Codes" and reads the asset's "Airtel" array.
        String which = getIntent().getStringExtra("Which");
        TextView which_sim_txt = findViewById(R.id.which_sim_txt);
        which_sim_txt.setText(which + " Codes");

        try {
            // If the file lacks the operator, getJSONArray throws, the catch leaves mUSSD empty,
            // and the list shows no rows. An entry without "name" or "code" ends the loop and
            // keeps the entries read before it.
            JSONArray codes = new JSONObject(UtilJson.loadJSONFromAsset(this, "SIMInfo.json")).getJSONArray(which);
            for (int i = 0; i < codes.length(); i++) {
                JSONObject jsonObject = codes.getJSONObject(i);
                mUSSD.add(new USSD(jsonObject.getString("name"), jsonObject.getString("code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RecyclerView recycler = findViewById(R.id.recycl_sim);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is built after loading and reads the same list.
        recycler.setAdapter(new USSDAdapter(getApplicationContext(), mUSSD));

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
