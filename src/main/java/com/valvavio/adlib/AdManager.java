package com.valvavio.adlib;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.symerel.keylib.AdConfigManager;

/**
 * Process-wide singleton that decides, from the switches AdConfigManager stored, whether an ad is
 * shown, and shows it through AdLoader.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    /**
     * When showIntervalAd last asked for an interstitial (elapsedRealtime); -1 before the first.
     */
    private long lastIntervalAdTime = -1;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Shows a full-screen video ad before the caller goes on, unless video ads are off or a free use
     * remains (one is used up then): in those cases only onFinish is called. lockTag and the two
     * flags are taken as the callers pass them; nothing in the app shows their use.
     */
    public void showAd(@NonNull Activity activity, @NonNull String codeId, String lockTag, boolean flag1, boolean flag2, @NonNull AdListener listener) {
        if (!AdConfigManager.getInstance().isVideoAdOpen() || AdConfigManager.getInstance().consumeFreeCount()) {
            listener.onFinish();
            return;
        }
        AdLoader.getInstance().loadFullScreenVideoAd(activity, codeId, new AdLoader.FullScreenCallback() {
            @Override
            public void onReady() {
                listener.onLoadingStart();
            }

            @Override
            public void onShow() {
                listener.onLoadingEnd();
            }

            @Override
            public void onComplete() {
                listener.onFinish();
            }
        });
    }

    /**
     * Shows an interstitial while AdConfigManager.isChaAdOpen(), at most once per `seconds`; calls
     * within that time show nothing.
     */
    public void showIntervalAd(@NonNull Activity activity, @NonNull String codeId, int seconds) {
        if (!AdConfigManager.getInstance().isChaAdOpen()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastIntervalAdTime >= 0 && now - lastIntervalAdTime < seconds * 1000L) {
            return;
        }
        lastIntervalAdTime = now;
        AdLoader.getInstance().loadInteractionAd(activity, codeId);
    }

    public interface AdListener {
        void onLoadingStart();

        void onLoadingEnd();

        void onFinish();
    }
}
