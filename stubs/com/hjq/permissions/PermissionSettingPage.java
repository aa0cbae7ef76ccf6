// Stands in for XXPermissions' PermissionSettingPage (com.hjq.permissions, not served here): the settings
// page where the user grants what was denied for good.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * 权限设置页
 */
final class PermissionSettingPage {

    private PermissionSettingPage() {
    }

    /**
     * 所有文件访问权限未授予时打开它自己的设置页，否则打开应用详情页
     */
    static Intent getSmartPermissionIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && !PermissionUtils.isGrantedPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }
}
