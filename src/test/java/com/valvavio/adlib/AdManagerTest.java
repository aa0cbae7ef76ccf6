/*
 * Tests AdManager and AdLoader against the com.bytedance.sdk.openadsdk classes in this build,
 * whose ads answer through the main looper and show placeholder dialogs or views. Each test resets
 * the config, sets up an activity and initialises AdLoader, then feeds a config JSON through fetch
 * and records listener and callback calls as strings in events, so their order can be asserted.
 * Time is moved by idling the main looper or advancing the Robolectric clock.
 */
package com.valvavio.adlib;

import static com.symerel.keylib.ConfigStandIn.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.symerel.keylib.AdConfigManager;
import com.symerel.keylib.ConfigStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Both listeners write to this one list, so the loading, finish and full-screen calls appear
     * interleaved in the order they happened.
     */
    private final List<String> events = new ArrayList<>();
    private final AdManager.AdListener listener = new AdManager.AdListener() {
        @Override
        public void onLoadingStart() {
            events.add("start");
        }

        @Override
        public void onLoadingEnd() {
            events.add("end");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    };
    private final AdLoader.FullScreenCallback callback = new AdLoader.FullScreenCallback() {
        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onReady() {
            events.add("ready");
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        ConfigStandIn.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdLoader is initialised before any request; its ready callback adds sdk ready, which is
        // cleared next so every test starts with an empty list.
        AdLoader.getInstance().init(activity, "app-id", "GoodColor", () -> events.add("sdk ready"));
        events.clear();
    }

    @Test
    public void showAdPlaysAFullScreenVideoThenFinishes() throws Exception {
        // With video ads on and no free use given, showAd has to load and show an ad.
        fetch("{'is_open_ad': '1'}");

        AdManager.getInstance().showAd(activity, "video-code", "lock1", true, true, listener);
        // Loading starts at once, but the SDK answers in a posted task, so only start is recorded
        // until the looper idles.
        assertEquals(Arrays.asList("start"), events);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("start", "end"), events);
        // After idling, loading has ended and the full-screen video's dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // runToEndOfTasks also runs the video's delayed task, 5000 ms in TTFullScreenVideoAd,
        // which completes and closes the ad; only then does finish arrive.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(Arrays.asList("start", "end", "finish"), events);
    }

    @Test
    public void fullScreenAdSkippedOrClosedEarlyStillLetsTheCallerGoOnOnce() {
        // Each listener is driven by hand, without the SDK: first skip then close, then a close
        // with neither skip nor completion.
        FullScreenInteractionListener skipped = new FullScreenInteractionListener(new FullScreenLoadListener(callback, activity));
        skipped.onAdShow();
        skipped.onSkippedVideo();
        skipped.onAdClose();
        // Skipping then closing one ad gives a single complete, and onAdShow adds nothing to the
        // list.
        assertEquals(Arrays.asList("complete"), events);

        FullScreenInteractionListener closed = new FullScreenInteractionListener(new FullScreenLoadListener(callback, activity));
        closed.onAdShow();
        closed.onAdClose();
        // Closing early without a skip also gives one complete, so the caller goes on either way.
        assertEquals(Arrays.asList("complete", "complete"), events);
    }

    @Test
    public void showAdFinishesWithoutAnAdWhileVideoAdsAreOffOrAFreeUseRemains() throws Exception {
        // Ads off: the free use is not spent.
        fetch("{'is_open_ad': '0', 'free_count': 1}");
        // With ads off, showAd finishes at once, without a loading start.
        AdManager.getInstance().showAd(activity, "video-code", "lock1", true, true, listener);
        assertEquals(Arrays.asList("finish"), events);
        assertTrue(AdConfigManager.getInstance().consumeFreeCount());

        ConfigStandIn.reset();
        events.clear();
        // The reset clears the use just spent by consumeFreeCount, and the new config turns ads on
        // with one free use.
        fetch("{'is_open_ad': '1', 'free_count': 1}");
        AdManager.getInstance().showAd(activity, "video-code", "lock1", true, true, listener);
        // The first call spends the free use and finishes without loading; the second has none
        // left, so it starts loading, and since nothing is idled no end follows.
        assertEquals(Arrays.asList("finish"), events);
        AdManager.getInstance().showAd(activity, "video-code", "lock1", true, true, listener);
        assertEquals(Arrays.asList("finish", "start"), events);
    }

    @Test
    public void showIntervalAdShowsAnInterstitialAtMostOncePerInterval() throws Exception {
        // The clock starts anew in every test while AdManager keeps the time of its last show.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // With the no-interstitial version set to this app's version code, showIntervalAd shows no
        // dialog.
        fetch("{'is_open_ad': '1', 'goodcolor_no_chaping_ad_version': '" + ConfigStandIn.versionCode() + "'}");
        showIntervalAd();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        fetch("{'is_open_ad': '1'}");
        showIntervalAd();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 59 seconds after the first show is inside the 60-second interval, so no dialog; one more
        // second reaches 60 and the next call shows the second dialog.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        showIntervalAd();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        showIntervalAd();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    private void showIntervalAd() {
        // 60 is the interval in seconds; idling lets the posted load answer and show its dialog
        // before the count is read.
        AdManager.getInstance().showIntervalAd(activity, "interstitial-code", 60);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashShowsItsViewThenFinishesWhenTimeIsOver() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The splash answer is posted; after idling its view is in the container and finish has
        // not come yet.
        AdLoader.getInstance().loadSplashAd(activity, container, "splash-code", () -> events.add("finish"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertEquals(0, events.size());

        // The splash view posts its time-over 3000 ms after it is attached; idling five seconds
        // runs that task, and onAdTimeOver leads to finish.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("finish"), events);
    }

    @Test
    public void failedAdRequestsStillFinish() {
        // Both requests use an empty code id, so the SDK answers each with an error once the
        // looper idles.
        AdLoader.getInstance().loadSplashAd(activity, new FrameLayout(activity), "", () -> events.add("finish"));
        AdLoader.getInstance().loadFullScreenVideoAd(activity, "", callback);
        ShadowLooper.idleMainLooper();
        // Even on error the splash still finishes and the full-screen callback still gets ready,
        // show and complete, so a caller waiting on either goes on.
        assertEquals(Arrays.asList("ready", "finish", "show", "complete"), events);
    }
}
