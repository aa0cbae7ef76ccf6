/*
 * Tests how PermissionHelper reacts to the user's answer by playing that answer straight into the
 * activity: the helper asks, answer gives every requested permission the same result, and then the
 * callback counter, the latest toast and the last started intent show what the helper did. A full
 * grant runs the callback, a denial with a rationale shows the tip only, and a denial without a
 * rationale also opens the app's settings page.
 */
package com.symerel.utillib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * PermissionHelper: the callback runs only on a full grant; a denial shows the tip, and a denial for
 * good also opens the app's settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String TIP = "此功能需要存储权限";

    private AppCompatActivity activity;
    /**
     * Counts callback runs; JUnit makes a new instance for each test, so it starts at zero every
     * time.
     */
    private int runs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void grantRunsTheCallback() {
        PermissionHelper.requestPermissionArray(activity, new String[]{CAMERA}, TIP, () -> runs++);
        assertEquals(0, runs);

        // The shadow application is told CAMERA is granted as well, so the app's permission state
        // agrees with the granted answer given next.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, runs);
        // A full grant shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partialGrantShowsTheTipAndRunsNothing() {
        shadowOf(activity.getApplication()).grantPermissions(READ);
        // READ is granted up front and CAMERA is set to show a rationale, so the denial that
        // follows counts as a plain denial and not a denial for good.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionHelper.requestPermissions(activity, new ArrayList<>(Arrays.asList(READ, CAMERA)), TIP, () -> runs++);

        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs);
        assertEquals(TIP, ShadowToast.getTextOfLatestToast());
        // The last page started is still the framework's request, not the settings page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void denialForGoodOpensTheSettingsPage() {
        PermissionHelper.requestPermissionArray(activity, new String[]{CAMERA}, TIP, () -> runs++);

        // No rationale was set for CAMERA, so after this denial the rationale check stays false,
        // which the helper takes as denied for good.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(0, runs);
        assertEquals(TIP, ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), page.intent.getDataString());
        assertEquals(1025, page.requestCode);
    }

    private void answer(int result) {
        // Takes the request the helper made last; this throws NullPointerException if the helper
        // made no request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Delivering the result straight to the activity takes the place of the system dialog's
        // answer; the looper is then idled so work the helper posts, such as the toast or the
        // callback, has run before the asserts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }
}
