/*
 * Robolectric tests of the app's start path and main navigation: the splash screen's choice
 * between the permission and main screens, the permission screen's two-result check, and
 * MainActivity's five buttons. Each test builds its activity with Robolectric and reads the
 * intents that activity started from its shadow instead of running them. Where work is posted, the
 * test idles the main looper.
 */
package com.dalverix.location.callerid.number.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalverix.location.callerid.number.locator.Activity.BankInfoActivity;
import com.dalverix.location.callerid.number.locator.Activity.MainActivity;
import com.dalverix.location.callerid.number.locator.Activity.PermissionActivity;
import com.dalverix.location.callerid.number.locator.Activity.SIMDetialActivity;
import com.dalverix.location.callerid.number.locator.Activity.Splash_Activity;
import com.dalverix.location.callerid.number.locator.Fragment.FragmentNumber_locator;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_Recharge;
import com.dalverix.location.callerid.number.locator.Fragment.Fragment_USSD_codes;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};
    final Application application = RuntimeEnvironment.getApplication();

    /**
     * Expects the splash screen to start nothing at first. After two seconds of main-looper time
     * it must be finishing and have started one activity, whose Intent is returned for the caller
     * to check.
     */
    Intent splashOpens() {
        // setup runs the create, start and resume steps, but posted delayed work waits for the
        // looper idle below.
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensPermissionScreenWithoutBothPermissions() {
        // Only CALL_PHONE is granted, so location is missing and the splash screen must pick the
        // permission screen.
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals(PermissionActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainScreenWithBothPermissions() {
        shadowOf(application).grantPermissions(PERMISSIONS);
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void permissionScreenOpensMainScreenOnlyOnceBothAreGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both permissions go in one request, and its code and names are reused in the two results
        // below.
        assertEquals(2, request.requestedPermissions.length);
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog

        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // One denial must keep the screen open, start nothing, and show exactly the toast text.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, denied});
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Both permissions are needed", ShadowToast.getTextOfLatestToast());

        // The same request with both permissions granted must open MainActivity and finish.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted});
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    Fragment shown(AppCompatActivity activity) {
        // Idling runs the pending fragment commit, since commit doesn't take effect at once.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void mainScreenButtonsReachEveryPart() {
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Set before the activity is built, so the SIM button's "From" extra can be checked
        // against a known name.
        shadowOf(telephony).setSimOperatorName("Airtel");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no saved state here, so onCreate must have shown the locator first.
        assertTrue(shown(activity) instanceof FragmentNumber_locator);

        activity.findViewById(R.id.btn_ussd).performClick();
        assertTrue(shown(activity) instanceof Fragment_USSD_codes);
        activity.findViewById(R.id.btn_recharge).performClick();
        assertTrue(shown(activity) instanceof Fragment_Recharge);
        activity.findViewById(R.id.btn_locator).performClick();
        assertTrue(shown(activity) instanceof FragmentNumber_locator);

        activity.findViewById(R.id.btn_banks).performClick();
        // Starting an activity doesn't replace the fragment, so the banks and SIM buttons are
        // checked through the intents they started.
        assertEquals(BankInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_sim).performClick();
        Intent sim = shadowOf(activity).getNextStartedActivity();
        assertEquals(SIMDetialActivity.class.getName(), sim.getComponent().getClassName());
        assertEquals("Airtel", sim.getStringExtra("From"));
    }
}
