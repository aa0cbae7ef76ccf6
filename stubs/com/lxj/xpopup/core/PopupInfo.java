// Stands in for XPopup 2.x's PopupInfo (com.lxj.xpopup.core, not served here): only the field the app sets.
package com.lxj.xpopup.core;

/**
 * Settings of one popup, given to it by XPopup.Builder.asCustom.
 */
public class PopupInfo {

    /** Whether the dim background also covers the status bar. */
    public Boolean hasStatusBarShadow = false;
}
