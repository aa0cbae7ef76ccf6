package com.symerel.utillib.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.hjq.permissions.c;
import com.hjq.permissions.h;

import java.util.List;

/**
 * Asks for permissions through the requester h and runs the callback once all of them are granted.
 * On a denial it shows the tip; where a permission is denied for good it also opens the settings page.
 */
public class PermissionHelper {

    public static void requestPermissionArray(Context context, String[] permissions, String deniedTip, Runnable onGranted) {
        request(context, h.j(context).d(permissions), deniedTip, onGranted);
    }

    public static void requestPermissions(Activity activity, List<String> permissions, String deniedTip, Runnable onGranted) {
        request(activity, h.j(activity).c(permissions), deniedTip, onGranted);
    }

    private static void request(Context context, h request, String deniedTip, Runnable onGranted) {
        request.e(new c() {
            @Override
            public void b(List<String> permissions, boolean all) {
                if (all) {
                    onGranted.run();
                }
            }

            @Override
            public void a(List<String> permissions, boolean never) {
                Toast.makeText(context, deniedTip, Toast.LENGTH_SHORT).show();
                if (never) {
                    // h.i opens the page through h.g from the context's Activity.
                    h.i(context, permissions);
                }
            }
        });
    }
}
