/*
 * Exercises MainActivity's locator panel against a local HTTP server that answers numbering-plan
 * queries from a JSON file. The server starts once per class on a free port. Before each test, the
 * system property numbering_plan.url is pointed at it and a fresh MainActivity is built, so the
 * app must read that property when it looks a number up. search focuses a field, types into it and
 * clicks a button. lookUp also polls the main looper while the loading view is visible, because
 * the answer arrives asynchronously from the HTTP request. The STD and ISD tests use search only
 * and expect their results at once.
 */
package com.dalverix.location.callerid.number.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverix.location.callerid.number.locator.Activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;

import numberingplan.NumberingPlanServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The locator panel as MainActivity shows it, against the numbering-plan server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NumberLocatorTest {
    /**
     * Shared by every test in the class; tests read its port from getAddress rather than assuming
     * one.
     */
    static HttpServer server;
    MainActivity activity;
    View root;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The data path is relative to the working
        // directory, so the tests must run from the project root.
        server = NumberingPlanServer.start(0, Path.of("stubs/numberingplan/numbering_plan.json"));
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Before
    public void showLocator() {
        // Reset before every test because failedLookupHidesTheSpinnerAndSaysSo points the property
        // at a bad path; without the reset, that URL would carry into later tests in the same JVM.
        System.setProperty("numbering_plan.url", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every view lookup goes through scrollAll, so the ids used must lie in that subtree.
        root = activity.findViewById(R.id.scrollAll);
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into a field, as a person does after tapping it, and presses the button. */
    void search(int field, String text, int button) {
        EditText editText = root.findViewById(field);
        // Makes getCurrentFocus return this field, as it would after a real tap, before the text
        // is set and the button clicked.
        shadowOf(activity).setCurrentFocus(editText);
        editText.setText(text);
        root.findViewById(button).performClick();
        // Runs main-thread work the click posted, so synchronous results and toasts are in place
        // when search returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the lookup's answer shows or a toast says there is none. */
    void lookUp(String number) throws InterruptedException {
        // Clears earlier toasts so getTextOfLatestToast reports only this lookup's outcome.
        ShadowToast.reset();
        search(R.id.mobile_number, number, R.id.btn_search_mobile);
        // Waits up to ten seconds. Each pass runs queued main-thread work, so a result posted back
        // from the request can be applied, then sleeps 10 ms. The loop ends as soon as loading is
        // not VISIBLE, which also covers numbers refused before any request. If loading stays
        // visible, it gives up silently and leaves the verdict to the assertions.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && root.findViewById(R.id.loading).getVisibility() == View.VISIBLE; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void knownNumberShowsOperatorLocationAndCountry() throws Exception {
        lookUp("9820012345");
        assertEquals(View.VISIBLE, root.findViewById(R.id.l_result).getVisibility());
        assertEquals("9820012345", text(R.id.txtMobile));
        assertEquals("Vodafone", text(R.id.txtOperator));
        assertEquals("Mumbai", text(R.id.txtLocation));
        assertEquals("India", text(R.id.txtCountry));
    }

    @Test
    public void shortOrUnknownNumberIsRefused() throws Exception {
        // Five digits are expected to be refused with their own toast, while a ten-digit number
        // with no matching row is expected to give Try Again.
        lookUp("98200");
        assertEquals("Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
        lookUp("1234567890");
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        // The result panel must stay hidden after both refusals.
        assertEquals(View.GONE, root.findViewById(R.id.l_result).getVisibility());
    }

    @Test
    public void failedLookupHidesTheSpinnerAndSaysSo() throws Exception {
        // HttpServer matches contexts by path prefix, and its one context starts with /api, so any
        // request under this /missing base gets a 404.
        System.setProperty("numbering_plan.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        lookUp("9820012345");
        // The spinner must be hidden on failure too; otherwise lookUp would also wait the full ten
        // seconds.
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedCountryCodeIsSentWithTheNextLookup() throws Exception {
        root.findViewById(R.id.country_iso).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.country_search)).setText("nep");
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.country_list);
        assertEquals(1, list.getAdapter().getCount());
        // Clicks the first row of the filtered list, which is Nepal only because "nep" leaves a
        // single entry.
        shadowOf(list).performItemClick(0);
        assertEquals("+977", text(R.id.country_iso));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The +977 choice is expected to change the cc sent with the next request, so this number
        // resolves to a Nepal row.
        lookUp("9841234567");
        assertEquals("Nepal Telecom", text(R.id.txtOperator));
        assertEquals("Nepal", text(R.id.txtCountry));
    }

    @Test
    public void cityNameGivesItsStdCode() {
        root.findViewById(R.id.card_std_codes).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rel_std_code).getVisibility());
        // A lone space is expected to count as empty, giving the fill-in toast rather than the
        // invalid-name one.
        search(R.id.txtCity, " ", R.id.btn_search_city);
        assertEquals("Fill the City Name", ShadowToast.getTextOfLatestToast());
        search(R.id.txtCity, "Atlantis", R.id.btn_search_city);
        assertEquals("Enter Valid City Name", ShadowToast.getTextOfLatestToast());
        search(R.id.txtCity, "Mumbai", R.id.btn_search_city);
        // No lookUp wait here, because the STD result is expected to be set synchronously by the
        // click.
        assertEquals("022", text(R.id.txtCityCode));
    }

    @Test
    public void countryNameGivesItsIsdCode() {
        root.findViewById(R.id.card_isd_code).performClick();
        search(R.id.txtCountryAuto, "India", R.id.btn_search_country);
        assertEquals("+91", text(R.id.txtCountryCode));
        // Empty input is checked after a successful search, so the toast must come from the empty
        // check itself.
        search(R.id.txtCountryAuto, "", R.id.btn_search_country);
        assertEquals("Fill the Country Name", ShadowToast.getTextOfLatestToast());
    }
}
