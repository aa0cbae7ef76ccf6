// Stands in for XXPermissions' PermissionChecker (com.hjq.permissions, not served here): the argument and
// manifest checks XXPermissions runs before a request. The debug-only ones throw, so a slip shows while developing.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * 权限请求检查
 */
final class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * Activity 是否可以发起请求：没有 Activity 或它已在关闭时返回 false，调试模式下直接抛出
     */
    static boolean checkActivityStatus(Activity activity, boolean debug) {
        if (activity == null) {
            if (debug) {
                throw new IllegalArgumentException("The context must be an Activity or belong to one");
            }
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (debug) {
                throw new IllegalStateException("The Activity is finishing or destroyed");
            }
            return false;
        }
        return true;
    }

    /**
     * 是否有要申请的权限：为空时返回 false，调试模式下直接抛出
     */
    static boolean checkPermissionArgument(List<String> permissions, boolean debug) {
        if (permissions == null || permissions.isEmpty()) {
            if (debug) {
                throw new IllegalArgumentException("No permission was given to request");
            }
            return false;
        }
        return true;
    }

    /**
     * 存储权限检查：Android 10 起存储是分区的，应用须声明 requestLegacyExternalStorage 或已适配分区存储
     */
    static void checkStoragePermission(Context context, List<String> permissions, boolean scopedStorage) {
        if (scopedStorage || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q
                || context.getApplicationInfo().hasRequestedLegacyExternalStorage()) {
            return;
        }
        for (String permission : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (permissions.contains(permission)) {
                throw new IllegalStateException("Storage is scoped from Android 10: declare "
                        + "android:requestLegacyExternalStorage or call XXPermissions.setScopedStorage(true) once the app is adapted");
            }
        }
    }

    /**
     * 后台定位权限须和前台定位权限一起申请
     */
    static void checkLocationPermission(List<String> permissions) {
        if (permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                && !permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new IllegalArgumentException("Background location needs fine or coarse location in the same request");
        }
    }

    /**
     * 所有文件访问权限要求 targetSdkVersion 至少为 30
     */
    static void checkTargetSdkVersion(Context context, List<String> permissions) {
        if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            throw new IllegalStateException("MANAGE_EXTERNAL_STORAGE needs targetSdkVersion 30 or higher");
        }
    }

    /**
     * Android 11 以下没有所有文件访问权限，换成读写外部存储权限
     */
    static void optimizeDeprecatedPermission(List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && permissions.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            for (String permission : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
    }

    /**
     * 申请的权限都须在清单文件中注册
     */
    static void checkPermissionManifest(Context context, List<String> permissions) {
        String[] declared;
        try {
            declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        List<String> inManifest = Arrays.asList(declared == null ? new String[0] : declared);
        for (String permission : permissions) {
            if (!inManifest.contains(permission)) {
                throw new IllegalStateException(permission + " is not declared in AndroidManifest.xml");
            }
        }
    }
}
