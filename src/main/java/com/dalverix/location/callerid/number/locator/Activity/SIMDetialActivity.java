/*
 * Shows a list of codes for one carrier picked by the caller. onCreate reads the "From" extra into
 * Company, and getSIMDetial parses the array under that key in the SIMInfo.json asset into mSIM. A
 * SIMAdapter built over that same list then fills the RecyclerView. init() must run before any
 * view is touched, and getSIMDetial must run before the adapter is built, because the list is
 * filled once and the adapter is never told of later changes.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Adapter.SIMAdapter;
import com.dalverix.location.callerid.number.locator.Model.SIMInfo;
import com.dalverix.location.callerid.number.locator.R;
import com.dalverix.location.callerid.number.locator.Utils.AdManager;
import com.dalverix.location.callerid.number.locator.Utils.UtilJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SIMDetialActivity extends AppCompatActivity  {
    ImageView iv_back;
    /**
     * Filled only by getSIMDetial and handed to the adapter as the same list object, so entries
     * added here are the rows shown.
     */
    List<SIMInfo> mSIM = new ArrayList<>();
    RecyclerView recycler_sim;
    SIMAdapter simAdapter;
    TextView which_sim_txt;
    /**
     * Value of the "From" intent extra; used both as header text and as the top-level JSON key.
     */
    String Company;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Window features must be requested before setContentView, or the framework throws.
            requestWindowFeature( Window.FEATURE_NO_TITLE );
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.activity_simdetial );
        AdManager.interstitialShow(3);
        init();
        Company = getIntent().getStringExtra("From");
        // The header is the key plus " Codes", so a key of "X" shows "X Codes".
        which_sim_txt.setText(Company+" Codes");

        getSIMDetial();

        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_sim.setLayoutManager(mLayoutManager);
        simAdapter = new SIMAdapter(getApplicationContext(),mSIM);
        recycler_sim.setAdapter(simAdapter);

        iv_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );
    }

    private void getSIMDetial() {

        try {
            // Objects.requireNonNull throws NullPointerException if the asset loader returns null,
            // and the JSONException handler below does not catch it.
            JSONObject obj = new JSONObject(Objects.requireNonNull( UtilJson.loadJSONFromAsset(this, "SIMInfo.json")));
            // Getting the array for the selected company from the main JSON object
            SIMInfo simInfo = null;
            // If the key is absent, getJSONArray throws JSONException, the catch prints it, and
            // the list stays empty.
            JSONArray contacts = obj.getJSONArray(Company);

            //Iterating JSON array
            for (int i = 0; i < contacts.length(); i++) {
                //Adding each element of JSON array into ArrayList
                simInfo = new SIMInfo();
                JSONObject jsonObject = contacts.getJSONObject( i );
                // getString throws if "code", "name" or "call" is missing from an element, which
                // ends the loop there while keeping the entries already added.
                String code = jsonObject.getString( "code" );
                String name = jsonObject.getString( "name" );
                String call = jsonObject.getString( "call" );

                simInfo.setCode( code );
                simInfo.setName( name );
                simInfo.setCall( call );
                mSIM.add( simInfo );
            }
            Log.e( "Size--)", " " + contacts.length() );
        } catch (JSONException e) {
            e.printStackTrace();
        }}

    private void init() {
        recycler_sim = findViewById(R.id.recycl_sim);
        which_sim_txt = findViewById(R.id.which_sim_txt);
        iv_back = findViewById(R.id.iv_back);
    }
}
