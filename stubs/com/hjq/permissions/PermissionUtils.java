// Stands in for XXPermissions' PermissionUtils (com.hjq.permissions, not served here): the helpers XXPermissions calls.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限相关工具类
 */
final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * 找到 Context 所属的 Activity，找不到时返回 null
     */
    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 可变参数转成可以增删的集合
     */
    static ArrayList<String> asArrayList(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * 集合中的权限是否全部已授予
     */
    static boolean isGrantedPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 单个权限是否已授予；所有文件访问权限看 Environment.isExternalStorageManager()
     */
    static boolean isGrantedPermission(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // The same as Environment.isExternalStorageManager(), which reads the first external storage
            // directory, without failing where none is mounted (as under Robolectric).
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
