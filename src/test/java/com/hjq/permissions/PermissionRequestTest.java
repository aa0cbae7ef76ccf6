/*
 * Drives the XXPermissions requester inside a Robolectric activity. Each test makes a request and
 * reads the permission request or settings intent that the shadow activity captured. It then sets
 * the shadow's grant state to match and feeds the answer back through onRequestPermissionsResult
 * or receiveResult. Finally it drains the main looper and compares the callback's recorded
 * strings. Because reports are kept in order, each assertion checks both their content and their
 * sequence.
 */
package com.hjq.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The requester XXPermissions with its interceptor IPermissionInterceptor: what it asks the framework, and what it reports back.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The all-files permission, which the last two tests show is handled through a settings page
     * rather than a runtime request.
     */
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

    private AppCompatActivity activity;
    /**
     * Filled by the callback in call order. A partly granted request adds a granted entry followed
     * by a denied entry.
     */
    private final List<String> reports = new ArrayList<>();
    private final OnPermissionCallback callback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // The list is formatted with List.toString, such as "[a, b]", which the assertions
            // rebuild exactly.
            reports.add("granted " + permissions + " all=" + all);
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            reports.add("denied " + permissions + " never=" + never);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Every test starts with all-files access refused, so a request that includes MANAGE
        // begins at its settings page.
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void grantedRuntimePermissionsAreAskedOnceAndReportedAll() {
        XXPermissions.with(activity).permission(CAMERA, READ).request(callback);

        // The request is captured but not yet answered, so nothing has been reported.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA, READ}, request.requestedPermissions);
        assertEquals(List.of(), reports);

        // The grant state is set to agree with the answer before the answer is delivered.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, READ);
        answer(request, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("granted [" + CAMERA + ", " + READ + "] all=true"), reports);

        // Once granted, a new request reports at once and asks nothing.
        reports.clear();
        XXPermissions.with(activity).permission(CAMERA).request(callback);
        // assertSame shows that no new framework request was made, because the last request is
        // still the earlier object.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of("granted [" + CAMERA + "] all=true"), reports);
    }

    @Test
    public void deniedPermissionsAreNeverAskedAgainOnlyWithoutRationale() {
        shadowOf(activity.getApplication()).grantPermissions(READ);
        XXPermissions.with(activity).permission(CAMERA, READ).request(callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only what is not granted yet goes to the framework.
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        shadowOf(activity.getApplication()).denyPermissions(CAMERA);
        answer(request, PackageManager.PERMISSION_DENIED);
        // READ was already granted, so the grant report is partial (all=false) and comes first.
        // CAMERA, denied with no rationale set, is reported as never=true.
        assertEquals(List.of("granted [" + READ + "] all=false", "denied [" + CAMERA + "] never=true"), reports);

        reports.clear();
        // With a rationale to show, the same denial is reported as never=false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        XXPermissions.with(activity).permission(CAMERA).request(callback);
        answer(shadowOf(activity).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("denied [" + CAMERA + "] never=false"), reports);
    }

    @Test
    public void allFilesAccessGoesThroughItsSettingsPageBeforeTheRuntimePermissions() {
        XXPermissions.with(activity).permission(MANAGE, CAMERA).request(callback);

        // The settings page for this package opens before any runtime request. assertNull confirms
        // that CAMERA has not been asked yet.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), page.intent.getDataString());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Access is turned on before the page returns. The result is RESULT_CANCELED, yet MANAGE
        // counts as granted, so the outcome follows the access state rather than the result code.
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // CAMERA is asked only after the page returns, and the single report then covers both
        // permissions.
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        answer(request, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("granted [" + MANAGE + ", " + CAMERA + "] all=true"), reports);
    }

    @Test
    public void allFilesAccessRefusedOnItsPageIsNotDeniedForGood() {
        // Access stays MODE_ERRORED from setUp, so the page returns with it still refused.
        XXPermissions.with(activity).permission(MANAGE).request(callback);
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // A refusal on the settings page gives never=false, unlike a runtime denial with no
        // rationale.
        assertEquals(List.of("denied [" + MANAGE + "] never=false"), reports);
    }

    /**
     * Results must line up with requestedPermissions position by position. The looper is drained
     * before the caller asserts.
     */
    private void answer(ShadowActivity.PermissionsRequest request, int... results) {
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the app op for all-files access, for this app's uid and package, in the shadow
     * AppOpsManager.
     */
    private void setAllFilesAccess(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), activity.getPackageName(), mode);
    }
}
