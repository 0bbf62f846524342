/*
 * Checks the recharge flow. The operator and state picked in MainActivity travel as Card and State
 * extras to RechargePlanActivity, whose ViewPager shows five tabs in TABS order. amounts switches
 * the pager to a tab, finds that tab's fragment among the attached ones by exact class, and either
 * joins the amounts of its laid-out rows or returns "" when the no-data view shows. plans builds
 * the plan screen straight from extras, skipping MainActivity.
 */
package com.dalverix.location.callerid.number.locator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalverix.location.callerid.number.locator.Activity.MainActivity;
import com.dalverix.location.callerid.number.locator.Activity.RechargePlanActivity;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_Data;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_FullTalktime;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_Roaming;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_SpecialRecharge;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_TopUp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * The order must match the pager's page order, since TABS.get(k) names the fragment class
     * expected at page k.
     */
    static final List<Class<?>> TABS = List.of(Fragment_TopUp.class, Fragment_Data.class,
            Fragment_FullTalktime.class, Fragment_Roaming.class, Fragment_SpecialRecharge.class);

    @Test
    public void chosenOperatorAndStateOpenTheirPlans() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_recharge).performClick();
        // Runs work the recharge button posted, so the two spinners exist before their selections
        // are set.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) main.findViewById(R.id.spinnerCompany)).setSelection(6);
        ((Spinner) main.findViewById(R.id.spinnerLocation)).setSelection(2);
        // Lets any callbacks that the two selections posted run before the plan button reads the
        // choices.
        shadowOf(Looper.getMainLooper()).idle();
        // Indexes 6 and 2 are expected to be Tata DOCOMO and Gujarat in the spinners' lists, as
        // the extras checked below show, so reordering those lists breaks this test.
        main.findViewById(R.id.btn_getPlan).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargePlanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tata DOCOMO", intent.getStringExtra("Card"));
        assertEquals("Gujarat", intent.getStringExtra("State"));
        RechargePlanActivity plans = Robolectric.buildActivity(RechargePlanActivity.class, intent).setup().get();
        assertEquals("Rs 30", amounts(plans, 0));
        // Tab 1 for this pair is expected to show the no-data view.
        assertEquals("", amounts(plans, 1));
    }

    /** Shows tab k and gives the amounts it lists, in order, or "" when it shows the no-data view. */
    static String amounts(RechargePlanActivity activity, int k) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(k, false);
        // setCurrentItem is called without smooth scrolling, and idling then lets the pager attach
        // the page's fragment and create its view before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        // The manager may also hold other pages the pager keeps alive, so the exact class match is
        // what selects tab k.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == TABS.get(k)) {
                View view = fragment.getView();
                RecyclerView list = view.findViewById(R.id.recyle_Recharge);
                boolean empty = view.findViewById(R.id.relNoData).getVisibility() == View.VISIBLE;
                // Ties the two empty signals together: the no-data view shows exactly when no
                // adapter is set, so a visible no-data view beside an adapter fails, and so does a
                // hidden one with no adapter.
                assertEquals(empty, list.getAdapter() == null);
                list.measure(0, 0);
                // Same forced layout as CodesTest.list; only the children it creates are read
                // below.
                list.layout(0, 0, 1000, 3000);
                StringBuilder amounts = new StringBuilder();
                // Only laid-out children are counted, so rows beyond what fits in 3000 pixels
                // would be missing from the string.
                for (int i = 0; i < list.getChildCount(); i++) {
                    // A space goes before every amount but the first; for example, three rows give
                    // "Rs 10 Rs 50 Rs 100".
                    amounts.append(i > 0 ? " " : "").append(((TextView) list.getChildAt(i).findViewById(R.id.txtAmount)).getText());
                }
                return amounts.toString();
            }
        }
        // Reached when, after the switch, no attached fragment has the class of tab k.
        throw new AssertionError("tab " + k + " not shown");
    }

    static RechargePlanActivity plans(String card, String state) {
        Intent intent = new Intent().putExtra("Card", card).putExtra("State", state);
        return Robolectric.buildActivity(RechargePlanActivity.class, intent).setup().get();
    }

    @Test
    public void eachTabListsItsCategoryCheapestFirst() {
        RechargePlanActivity activity = plans("Airtel", "Maharashtra");
        // Each tab's amounts are expected in ascending order, so the adapters must list plans
        // cheapest first.
        assertEquals("Rs 10 Rs 50 Rs 100", amounts(activity, 0));
        assertEquals("Rs 19 Rs 98", amounts(activity, 1));
        assertEquals("Rs 200 Rs 500", amounts(activity, 2));
        assertEquals("Rs 133", amounts(activity, 3));
        assertEquals("Rs 179 Rs 299", amounts(activity, 4));
    }

    @Test
    public void pairMissingFromTheFileShowsNoPlans() {
        // A screen for another pair is built first, so the check below also shows that a second
        // plan screen keeps no plans from the earlier one.
        plans("Airtel", "Maharashtra");
        RechargePlanActivity activity = plans("Idea", "Goa");
        for (int k = 0; k < TABS.size(); k++) {
            // Every tab must give "", meaning the no-data view shows and no adapter is set.
            assertEquals("", amounts(activity, k));
        }
    }
}
