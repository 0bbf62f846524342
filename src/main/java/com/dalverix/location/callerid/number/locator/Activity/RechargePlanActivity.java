/*
 * Reads the operator and state from the "Card" and "State" extras and fills the five static plan
 * lists from RechargePlan.json through getPlans. It then builds the layout and a ViewPager with
 * one tab fragment for each list. Because the lists are static they outlive the activity, and each
 * onCreate clears and refills them. Loading runs before the pager adapter exists, so the lists are
 * full when the first page is made.
 */
package com.dalverix.location.callerid.number.locator.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalverix.location.callerid.number.locator.Fragment.Fragment_Data;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_FullTalktime;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_Roaming;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_SpecialRecharge;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_TopUp;
import com.dalverix.location.callerid.number.locator.Model.RechargePlan;
import com.dalverix.location.callerid.number.locator.R;
import com.dalverix.location.callerid.number.locator.Utils.UtilJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the plans of the operator in "Card" for the state in "State", one tab a category. The
 * static lists are filled from the RechargePlan.json asset before the tab fragments read them.
 */
public class RechargePlanActivity extends AppCompatActivity {
    /**
     * The five lists line up by index with TITLES and with getPlans' keys: 0 top-up, 1 data, 2
     * full talktime, 3 roaming, 4 special.
     */
    public static List<RechargePlan> mTopup = new ArrayList<>();
    public static List<RechargePlan> mData = new ArrayList<>();
    public static List<RechargePlan> mTalktime = new ArrayList<>();
    public static List<RechargePlan> mRoming = new ArrayList<>();
    public static List<RechargePlan> mSpecial = new ArrayList<>();
    static final String[] TITLES = {"Top Up", "Data", "Full Talktime", "Roaming", "Special"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String card = getIntent().getStringExtra("Card");
        String state = getIntent().getStringExtra("State");
        // Reads only the Intent and no views, so it can run before setContentView.
        getPlans(card, state);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recharge_plan);

        ((TextView) findViewById(R.id.txtTitle)).setText(card + " - " + state);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewPager viewPager = findViewById(R.id.viewPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the others are held at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions follow TITLES; 4 and any other value fall through to the
                // special-recharge fragment.
                switch (position) {
                    case 0:
                        return new Fragment_TopUp();
                    case 1:
                        return new Fragment_Data();
                    case 2:
                        return new Fragment_FullTalktime();
                    case 3:
                        return new Fragment_Roaming();
                    default:
                        return new Fragment_SpecialRecharge();
                }
            }

            @Override
            public int getCount() {
                // The page count comes from TITLES, so adding a title also needs a matching case
                // above.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    /**
     * Clears the five lists and fills them with the plans of that operator and state; an operator
     * or state that the file lacks leaves them empty.
     */
    private void getPlans(String card, String state) {
        // lists and keys are parallel: keys[k] is the JSON name that fills lists.get(k), so "Data"
        // at k = 1 fills mData.
        List<List<RechargePlan>> lists = List.of(mTopup, mData, mTalktime, mRoming, mSpecial);
        String[] keys = {"TopUp", "Data", "FullTalktime", "Roaming", "Special"};
        for (List<RechargePlan> list : lists) {
            // Clearing first stops plans of an earlier operator or state, still held in the static
            // lists, from showing.
            list.clear();
        }
        try {
            JSONObject plans = new JSONObject(UtilJson.loadJSONFromAsset(this, "RechargePlan.json"))
                    .getJSONObject(card).getJSONObject(state);
            for (int k = 0; k < keys.length; k++) {
                // optJSONArray gives null for a missing category, and the loop condition turns
                // that into an empty tab rather than an error.
                JSONArray array = plans.optJSONArray(keys[k]);
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    RechargePlan plan = new RechargePlan();
                    // A plan without an integer amount, or without a string validity or
                    // description, throws and ends the loading, keeping the plans added so far.
                    plan.amount = jsonObject.getInt("amount");
                    plan.validity = jsonObject.getString("validity");
                    plan.description = jsonObject.getString("description");
                    lists.get(k).add(plan);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
