/*
 * Follows operator cards and company extras to their code lists, then checks the rows shown and
 * the tel: URIs that the rows' call icons start. follow turns the last intent one activity started
 * into the next built activity. list forces a layout, so rows exist as child views. row and call
 * then pick a child by index, which matches the adapter position only for rows laid out inside
 * that fixed box. Reading a started intent removes it, so each click that starts an activity needs
 * exactly one read.
 */
package com.dalverix.location.callerid.number.locator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Activity.DetailUSSDActivity;
import com.dalverix.location.callerid.number.locator.Activity.MainActivity;
import com.dalverix.location.callerid.number.locator.Activity.SIMDetialActivity;
import com.dalverix.location.callerid.number.locator.Activity.USSDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** USSD codes of an operator card, and SIM codes of a company. */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    /** Starts the activity that the previous one asked for. */
    static Activity follow(Activity from) {
        // The intent is removed as it is returned, so a second follow without a new start gets
        // null and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getIntentClass gives the component class the intent names; asSubclass throws
        // ClassCastException if that is not an Activity, and setup takes the new activity through
        // to resumed and visible.
        return Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().get();
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycl_sim);
        // In a test a RecyclerView has no child views until it is measured and laid out, so
        // getChildAt would give null. measure(0, 0) passes UNSPECIFIED specs, since a spec of 0
        // has mode UNSPECIFIED, and the 1000 by 3000 pixel box then decides how many rows are
        // bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Taps a row's call icon and gives the number that the call was placed to. */
    static String call(Activity activity, RecyclerView list, int position) {
        // The icon is found inside the row view, so the row at this index must be among the
        // children laid out by list.
        list.getChildAt(position).findViewById(R.id.call_ussd).performClick();
        Intent call = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().toString();
    }

    @Test
    public void operatorCardInMainScreenListsThatOperatorsCodesAndDialsThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_ussd).performClick();
        // Runs whatever the click posted to the main thread, so views that appear through posted
        // work exist when card_docomo is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.card_docomo).performClick();

        Activity detail = follow(main);
        assertEquals(DetailUSSDActivity.class, detail.getClass());
        assertEquals("Tata Docomo Codes", ((TextView) detail.findViewById(R.id.which_sim_txt)).getText().toString());
        RecyclerView list = list(detail);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Main balance", row(list, 0, R.id.txtUSSD_Detail));
        assertEquals("*111#", row(list, 0, R.id.txtUSSD_code));
        // The # of *111# is percent-encoded in the URI, so the expected data is tel:*111%23.
        assertEquals("tel:*111%23", call(detail, list, 0));
    }

    @Test
    public void operatorCardInUssdScreenOpensItsCodes() {
        USSDActivity ussd = Robolectric.buildActivity(USSDActivity.class).setup().get();
        ussd.findViewById(R.id.card_bsnl).performClick();
        // follow builds whichever activity the card started, so this passes for any Activity class
        // that shows recycl_sim.
        RecyclerView list = list(follow(ussd));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("*222#", row(list, 1, R.id.txtUSSD_code));
    }

    static SIMDetialActivity simCodes(String company) {
        // The company is passed only through the "From" extra; no MainActivity step is involved.
        Intent intent = new Intent().putExtra("From", company);
        return Robolectric.buildActivity(SIMDetialActivity.class, intent).setup().get();
    }

    @Test
    public void simCodesListEachEntryOnceAndDialItsCallString() {
        SIMDetialActivity activity = simCodes("Airtel");
        RecyclerView list = list(activity);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Customer care", row(list, 3, R.id.txtUSSD_Detail));
        // Row 2's code is dialled with its # encoded as %23, as in the operator test above.
        assertEquals("tel:*282%23", call(activity, list, 2));
    }

    @Test
    public void companyMissingFromTheFileGivesAnEmptyList() {
        // getAdapter() is dereferenced, so an unknown company must still leave an adapter set; a
        // null adapter would fail with NullPointerException rather than with this assertion.
        assertEquals(0, list(simCodes("Unknown")).getAdapter().getItemCount());
    }
}
