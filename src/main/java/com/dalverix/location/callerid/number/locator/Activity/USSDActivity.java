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

/**
 * Menu of operator cards. Each card opens DetailUSSDActivity with that operator's name in the
 * "Which" extra.
 */
public class USSDActivity extends AppCompatActivity implements View.OnClickListener {


    ImageView iv_back;
    CardView card_airtel, card_idea, card_vodafone, card_telenor, card_aircel, card_docomo, card_bsnl, card_reliance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ussd);

        // init must run before the listeners are set below, because every view field is null until
        // then.
        init();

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
        // One listener serves all nine views. An id not listed here is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The "Which" value is passed exactly as written, so changing a spelling such as "Tata
            // Docomo" changes what the detail screen receives.
            case R.id.card_airtel:
                Intent i = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i.putExtra("Which", "Airtel");
                startActivity(i);
                break;
            case R.id.card_idea:
                Intent i1 = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i1.putExtra("Which", "Idea");
                startActivity(i1);
                break;
            case R.id.card_vodafone:
                Intent i2 = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i2.putExtra("Which", "Vodafone");
                startActivity(i2);
                break;
            case R.id.card_telenor:
                Intent i3 = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i3.putExtra("Which", "Telenor");
                startActivity(i3);
                break;
            case R.id.card_aircel:
                Intent i4 = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i4.putExtra("Which", "Aircel");
                startActivity(i4);
                break;

            case R.id.card_docomo:
                Intent i5 = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i5.putExtra("Which", "Tata Docomo");
                startActivity(i5);
                break;

            case R.id.card_bsnl:
                Intent i6 = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i6.putExtra("Which", "BSNL");
                startActivity(i6);
                break;

            case R.id.card_reliance:
                Intent i7 = new Intent(getApplicationContext(), DetailUSSDActivity.class);
                i7.putExtra("Which", "Reliance");
                startActivity(i7);
                break;

        }

    }
}
