// Stands in for XXPermissions' IPermissionInterceptor (com.hjq.permissions, not served here): how XXPermissions asks for
// permissions and hands the result to the callback. Every method has a default, so `new IPermissionInterceptor() {}`
// is the plain interceptor.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 权限请求拦截器
 */
public interface IPermissionInterceptor {

    /**
     * 权限已授予时回调，all 为真表示申请的全部已授予
     */
    default void grantedPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions, boolean all) {
        callback.onGranted(permissions, all);
    }

    /**
     * 向系统申请尚未授予的权限，再把结果回调给 callback。所有文件访问权限先打开它的设置页，
     * 返回后再申请其余的运行时权限。The results come back through the ActivityResultRegistry, so the
     * Activity must be an androidx ComponentActivity (every screen of the app is an AppCompatActivity).
     */
    default void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        List<String> runtime = new ArrayList<>();
        boolean allFilesAccess = false;
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                allFilesAccess = !PermissionUtils.isGrantedPermission(activity, permission);
            } else if (!PermissionUtils.isGrantedPermission(activity, permission)) {
                runtime.add(permission);
            }
        }
        Runnable askRuntime = () -> launch(registry, new ActivityResultContracts.RequestMultiplePermissions(),
                runtime.toArray(new String[0]), result -> report(activity, callback, permissions));
        if (allFilesAccess) {
            launch(registry, new ActivityResultContracts.StartActivityForResult(),
                    PermissionSettingPage.getSmartPermissionIntent(activity, Collections.singletonList(Manifest.permission.MANAGE_EXTERNAL_STORAGE)),
                    result -> askRuntime.run());
        } else {
            askRuntime.run();
        }
    }

    /**
     * 按当前授予状态回调：已授予的走 grantedPermissions，被拒绝的走 callback.onDenied。A runtime permission denied with no
     * rationale to show is denied for good; all-files access was just refused on its own settings page,
     * so it never counts as denied for good.
     */
    private void report(Activity activity, OnPermissionCallback callback, List<String> permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (PermissionUtils.isGrantedPermission(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            grantedPermissions(activity, callback, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /**
     * 注册一次性的结果回调并发起请求，结果到达后注销
     */
    private static <I, O> void launch(ActivityResultRegistry registry, ActivityResultContract<I, O> contract,
                                      I input, ActivityResultCallback<O> callback) {
        AtomicReference<ActivityResultLauncher<I>> launcher = new AtomicReference<>();
        launcher.set(registry.register("com.hjq.permissions#" + UUID.randomUUID(), contract, result -> {
            launcher.get().unregister();
            callback.onActivityResult(result);
        }));
        launcher.get().launch(input);
    }
}
