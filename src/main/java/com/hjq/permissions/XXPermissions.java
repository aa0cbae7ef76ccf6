package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * 请求权限
 */
public final class XXPermissions {

    private final Context mContext;
    private List<String> mPermissions;

    private IPermissionInterceptor mInterceptor;
    /**
     * Shared by all instances. It is created once, on the first request call that has no own mInterceptor set.
     */
    private static IPermissionInterceptor sInterceptor;

    /** 是否调试模式（缓存） */
    private static Boolean sDebugMode;
    /** 调试检查时传给 PermissionChecker.checkStoragePermission 的开关 */
    private static boolean sScopedStorage;

    private XXPermissions(Context context) {
        this.mContext = context;
    }

    private static boolean isDebugMode(Context context) {

        // The debuggable flag is read once and cached for the process, so only the first context
        // passed matters.
        if (sDebugMode == null) {
            sDebugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return sDebugMode;
    }

    private static boolean isScopedStorage() {

        return sScopedStorage;
    }

    /**
     * 设置调试检查使用的开关
     */
    public static void setScopedStorage(boolean enabled) {

        sScopedStorage = enabled;
    }

    /**
     * 使用默认请求码 1025 打开 PermissionSettingPage 生成的页面
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {

        // 1025 is the request code the result will come back with.
        startPermissionActivity(activity, permissions, 1025);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, int requestCode) {

        activity.startActivityForResult(PermissionSettingPage.getSmartPermissionIntent(activity, permissions), requestCode);
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {

        Activity activity = PermissionUtils.findActivity(context);
        if (activity != null) {
            XXPermissions.startPermissionActivity(activity, permissions);
            return;
        }

        // Used only when PermissionUtils.findActivity finds no Activity for the context.
        Intent intent = PermissionSettingPage.getSmartPermissionIntent(context, permissions);

        // 如果不是 Activity 的 Context，必须加入新任务栈才能启动
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 创建权限申请器
     */
    public static XXPermissions with(Context context) {

        return new XXPermissions(context);
    }

    /**
     * 设置申请的危险权限(多个)
     */
    public XXPermissions permission(List<String> permissions) {

        // The first list is stored by reference and later lists are appended into it. The caller's
        // list therefore changes and must be mutable.
        if (this.mPermissions == null) {
            this.mPermissions = permissions;
        } else {
            this.mPermissions.addAll(permissions); }

        return this;
    }

    /**
     * 设置申请的危险权限(可变类型)
     */
    public XXPermissions permission(String... permissions) {

        // Varargs go through permission(List), so they follow the same append rule.
        return permission(PermissionUtils.asArrayList(permissions));
    }

    /**
     * 设置权限回调监听
     */
    public void request(OnPermissionCallback callback) {

        // With a null context nothing happens and the callback is never called.
        if (mContext == null) {
            return;
        }

        if (this.mInterceptor == null) {
            if (sInterceptor == null) {
                sInterceptor = new IPermissionInterceptor() {
                };
            }
            this.mInterceptor = sInterceptor; }

        // checkActivityStatus and checkPermissionArgument must pass before anything else. If either
        // returns false, the request stops and the callback is never called.
        boolean isDebug = isDebugMode(mContext);
        Activity activity = PermissionUtils.findActivity(mContext);
        // 参数检查，调试模式下做更多检查
        if (!PermissionChecker.checkActivityStatus(activity, isDebug)) {
            return;
        }
        if (!PermissionChecker.checkPermissionArgument(mPermissions, isDebug)) {
            return;
        }
        // The debug-only checks run before optimizeDeprecatedPermission, and checkPermissionManifest
        // runs after it.
        if (isDebug) {
            PermissionChecker.checkStoragePermission(mContext, mPermissions, isScopedStorage());
            PermissionChecker.checkLocationPermission(mPermissions);
            PermissionChecker.checkTargetSdkVersion(mContext, mPermissions);
        }
        PermissionChecker.optimizeDeprecatedPermission(mPermissions);
        if (isDebug) {
            PermissionChecker.checkPermissionManifest(mContext, mPermissions);
        }
        // isGrantedPermissions 为真时直接回调，不再申请
        if (PermissionUtils.isGrantedPermissions(mContext, mPermissions)) {
            // With a null callback this branch returns without notifying anyone.
            if (callback != null) {
                this.mInterceptor.grantedPermissions(activity, callback, mPermissions, true); }

            return;
        }
        this.mInterceptor.requestPermissions(activity, callback, mPermissions);
    }
}
