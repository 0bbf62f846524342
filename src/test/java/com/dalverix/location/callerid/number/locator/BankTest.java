/*
 * Drives the bank screens under Robolectric. It opens BankInfoActivity, checks its title and that
 * its list holds twelve banks, and taps the second row. It then builds BankInfoDetailActivity from
 * the intent that tap started, reads the bank name and two numbers, and checks that each call icon
 * starts an ACTION_CALL intent to the number shown beside it. Each click must be followed by
 * exactly one read of the next started intent, because reading removes it.
 */
package com.dalverix.location.callerid.number.locator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Activity.BankInfoActivity;
import com.dalverix.location.callerid.number.locator.Activity.BankInfoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /**
     * Casts to TextView, so the id must name a TextView or subclass in this activity's layout, or
     * this throws ClassCastException; an id not in the layout gives NullPointerException instead.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String call(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Takes and removes the next recorded activity start; a click that started nothing gives
        // null here, and the test then fails with NullPointerException on getAction.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().toString();
    }

    @Test
    public void tappedBankShowsAndCallsItsNumbers() {
        BankInfoActivity banks = Robolectric.buildActivity(BankInfoActivity.class).setup().get();
        assertEquals("Bank Info", text(banks, R.id.which_sim_txt));
        RecyclerView list = CodesTest.list(banks);
        assertEquals(12, list.getAdapter().getItemCount());
        // getChildAt counts laid-out child views, not adapter positions, so index 1 is the second
        // bank only because CodesTest.list laid the list out from the top with no scroll.
        list.getChildAt(1).findViewById(R.id.card_Bank).performClick();

        Intent intent = shadowOf(banks.getApplication()).getNextStartedActivity();
        // Building with the captured intent passes its extras through, so the detail screen sees
        // what the tapped row sent.
        Activity detail = Robolectric.buildActivity(BankInfoDetailActivity.class, intent).setup().get();
        assertEquals("HDFC Bank", text(detail, R.id.txtBankName));
        assertEquals("18002703333", text(detail, R.id.txtBalance));
        assertEquals("18002026161", text(detail, R.id.txtCustomer));
        assertEquals("tel:18002703333", call(detail, R.id.call_balance));
        assertEquals("tel:18002026161", call(detail, R.id.call_customer));
    }
}
