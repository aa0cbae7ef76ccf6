package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * 请求权限
 */
public final class h {

    private final Context a;
    private List<String> b;

    private b c;
    /**
     * Shared by all instances. It is created once, on the first e call that has no own c set.
     */
    private static b d;

    /** 是否调试模式（缓存） */
    private static Boolean e_3;
    /** 调试检查时传给 e.e 的开关 */
    private static boolean f_3;

    private h(Context context) {
        this.a = context;
    }

    private static boolean a(Context context) {

        // The debuggable flag is read once and cached for the process, so only the first context
        // passed matters.
        if (e_3 == null) {
            e_3 = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return e_3;
    }

    private static boolean b() {

        return f_3;
    }

    /**
     * 设置调试检查使用的开关
     */
    public static void f(boolean enabled) {

        f_3 = enabled;
    }

    /**
     * 使用默认请求码 1025 打开 f 生成的页面
     */
    public static void g(Activity activity, List<String> permissions) {

        // 1025 is the request code the result will come back with.
        h(activity, permissions, 1025);
    }

    public static void h(Activity activity, List<String> permissions, int requestCode) {

        activity.startActivityForResult(f.g(activity, permissions), requestCode);
    }

    public static void i(Context context, List<String> permissions) {

        Activity activity = g.c(context);
        if (activity != null) {
            h.g(activity, permissions);
            return;
        }

        // Used only when g.c finds no Activity for the context.
        Intent intent = f.g(context, permissions);

        // 如果不是 Activity 的 Context，必须加入新任务栈才能启动
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 创建权限申请器
     */
    public static h j(Context context) {

        return new h(context);
    }

    /**
     * 设置申请的危险权限(多个)
     */
    public h c(List<String> permissions) {

        // The first list is stored by reference and later lists are appended into it. The caller's
        // list therefore changes and must be mutable.
        if (this.b == null) {
            this.b = permissions;
        } else {
            this.b.addAll(permissions); }

        return this;
    }

    /**
     * 设置申请的危险权限(可变类型)
     */
    public h d(String... permissions) {

        // Varargs go through c, so they follow the same append rule.
        return c(g.a(permissions));
    }

    /**
     * 设置权限回调监听
     */
    public void e(c callback) {

        // With a null context nothing happens and the callback is never called.
        if (a == null) {
            return;
        }

        if (this.c == null) {
            if (d == null) {
                d = new b() {
                };
            }
            this.c = d; }

        // e.a and e.c must pass before anything else. If either returns false, the request stops
        // and the callback is never called.
        boolean isDebug = a(a);
        Activity activity = g.c(a);
        // 参数检查，调试模式下做更多检查
        if (!e.a(activity, isDebug)) {
            return;
        }
        if (!e.c(b, isDebug)) {
            return;
        }
        // The debug-only checks run before e.g, and e.d runs after it.
        if (isDebug) {
            e.e(a, b, b());
            e.b(b);
            e.f(a, b);
        }
        e.g(b);
        if (isDebug) {
            e.d(a, b);
        }
        // g.s 为真时直接回调，不再申请
        if (g.s(a, b)) {
            // With a null callback this branch returns without notifying anyone.
            if (callback != null) {
                this.c.a(activity, callback, b, true); }

            return;
        }
        this.c.requestPermissions(activity, callback, b);
    }
}
