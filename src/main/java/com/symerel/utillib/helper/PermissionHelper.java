package com.symerel.utillib.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions through the requester XXPermissions and runs the callback once all of them are granted.
 * On a denial it shows the tip; where a permission is denied for good it also opens the settings page.
 */
public class PermissionHelper {

    public static void requestPermissionArray(Context context, String[] permissions, String deniedTip, Runnable onGranted) {
        request(context, XXPermissions.with(context).permission(permissions), deniedTip, onGranted);
    }

    public static void requestPermissions(Activity activity, List<String> permissions, String deniedTip, Runnable onGranted) {
        request(activity, XXPermissions.with(activity).permission(permissions), deniedTip, onGranted);
    }

    private static void request(Context context, XXPermissions request, String deniedTip, Runnable onGranted) {
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    onGranted.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Toast.makeText(context, deniedTip, Toast.LENGTH_SHORT).show();
                if (never) {
                    // startPermissionActivity(Context, List) opens the page through startPermissionActivity(Activity, List)
                    // from the context's Activity.
                    XXPermissions.startPermissionActivity(context, permissions);
                }
            }
        });
    }
}
