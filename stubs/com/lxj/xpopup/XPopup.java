// Stands in for XPopup 2.x's XPopup (com.lxj.xpopup, not served here): only Builder(Context).asCustom(view).
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

/**
 * Entry point for building popups.
 */
public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final PopupInfo popupInfo = new PopupInfo();

        /**
         * The popup shows in the Activity of its own view's context, so this context is not kept.
         */
        public Builder(Context context) {
        }

        /**
         * Gives the popup this builder's settings; show() on the returned view then shows it.
         */
        public BottomPopupView asCustom(BottomPopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
