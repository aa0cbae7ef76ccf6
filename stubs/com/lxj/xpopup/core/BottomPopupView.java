// Stands in for XPopup 2.x's BottomPopupView (com.lxj.xpopup.core, not served here): a popup shown at the
// bottom of its Activity's window over a dim background, with only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of the bottom popups. The subclass names its layout in getImplLayoutId; the layout is inflated
 * into this view on the first show(), and onCreate() runs right after, once.
 */
public abstract class BottomPopupView extends FrameLayout {

    /** Set by XPopup.Builder.asCustom before show(). */
    public PopupInfo popupInfo;

    private FrameLayout shadow;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /**
     * Runs once, after the layout is inflated and before the popup first shows.
     */
    protected void onCreate() {
    }

    /**
     * Shows the popup at the bottom of the Activity's window, over a dim background that closes it
     * when tapped. The dim background leaves the status bar clear unless popupInfo.hasStatusBarShadow.
     */
    public void show() {
        if (shadow == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            // Taps on the popup itself stay off the dim background, which closes it.
            setClickable(true);
            shadow = new FrameLayout(getContext());
            shadow.setBackgroundColor(Color.argb(128, 0, 0, 0));
            shadow.setOnClickListener(v -> dismiss());
            shadow.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (shadow.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (insets != null) {
            params.topMargin = Boolean.TRUE.equals(popupInfo.hasStatusBarShadow) ? 0 : insets.getSystemWindowInsetTop();
            shadow.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        }
        decor.addView(shadow, params);
    }

    public void dismiss() {
        if (shadow != null && shadow.getParent() != null) {
            ((ViewGroup) shadow.getParent()).removeView(shadow);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
