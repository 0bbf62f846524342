/*
 * Menu of eight carrier cards plus a back icon. Each card opens DetailUSSDActivity with a "Which"
 * extra that holds a carrier name string. The activity itself is the one click listener for all
 * nine views, and onClick picks the action from the clicked view's id. init() must run before the
 * listeners are attached, because the view fields stay null until findViewById fills them.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.dalverix.location.callerid.number.locator.R;

public class USSDActivity extends AppCompatActivity implements View.OnClickListener {


    ImageView iv_back;
    /**
     * One card per carrier; each is bound in init() and routed in onClick by its layout id.
     */
    CardView card_airtel, card_idea, card_vodafone, card_telenor, card_aircel, card_docomo, card_bsnl, card_reliance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ussd);

        init();

        // Every view shares this same listener instance, and onClick tells them apart by id.
        iv_back.setOnClickListener(this);
        card_airtel.setOnClickListener(this);
        card_idea.setOnClickListener(this);
        card_vodafone.setOnClickListener(this);
        card_telenor.setOnClickListener(this);
        card_aircel.setOnClickListener(this);
        card_docomo.setOnClickListener(this);
        card_bsnl.setOnClickListener(this);
        card_reliance.setOnClickListener(this);
    }

    private void init() {
        iv_back = findViewById(R.id.iv_back);
        card_airtel = findViewById(R.id.card_airtel);
        card_idea = findViewById(R.id.card_idea);
        card_vodafone = findViewById(R.id.card_vodafone);
        card_telenor = findViewById(R.id.card_telenor);
        card_aircel = findViewById(R.id.card_aircel);
        card_docomo = findViewById(R.id.card_docomo);
        card_bsnl = findViewById(R.id.card_bsnl);
        card_reliance = findViewById(R.id.card_reliance);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.card_airtel:
                // The intent is built with the application context but started through this
                // activity's startActivity, so the detail screen opens in this activity's task.
                Intent intentAirtel = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                // The "Which" string is the only data passed, so the detail screen receives
                // exactly this text, and editing it changes what that screen gets.
                intentAirtel.putExtra("Which", "Airtel");
                startActivity(intentAirtel);
                break;
            case R.id.card_idea:
                Intent intentIdea = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                intentIdea.putExtra("Which", "Idea");
                startActivity(intentIdea);
                break;
            case R.id.card_vodafone:
                Intent intentVodafone = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                intentVodafone.putExtra("Which", "Vodafone");
                startActivity(intentVodafone);
                break;
            case R.id.card_telenor:
                Intent intentTelenor = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                intentTelenor.putExtra("Which", "Telenor");
                startActivity(intentTelenor);
                break;
            case R.id.card_aircel:
                Intent intentAircel = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                intentAircel.putExtra("Which", "Aircel");
                startActivity(intentAircel);
                break;

            case R.id.card_docomo:
                Intent intentDocomo = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                // Unlike the other cases, this value is a two-word name that differs from the
                // field's short name, so the field name cannot be used to derive it.
                intentDocomo.putExtra("Which", "Tata Docomo");
                startActivity(intentDocomo);
                break;

            case R.id.card_bsnl:
                Intent intentBSNL = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                intentBSNL.putExtra("Which", "BSNL");
                startActivity(intentBSNL);
                break;

            case R.id.card_reliance:
                Intent intentReliance = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                // Last card case; a new card needs its own field, findViewById call, listener
                // registration and case here.
                intentReliance.putExtra("Which", "Reliance");
                startActivity(intentReliance);
                break;

        }

    }
}
