/*
 * Runs the demo app's start path under Robolectric. Each test builds the launcher or main
 * activity, clicks views by id, and drains the main looper. It then inspects started intents,
 * dialogs, toasts and Paper storage. The stored keys AGREED and GUIDE_SHOWN decide whether the
 * consent dialog and the guide appear. tearDown removes the scheduler hook so it does not carry
 * into other tests.
 */
package com.symerel.appdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jallator.goodcolor.R;
import com.symerel.appdemo.activity.main.ErFragment;
import com.symerel.appdemo.activity.main.HomeFragment;
import com.symerel.appdemo.activity.main.MainActivity;
import com.symerel.appdemo.activity.main.MineFragment;
import com.symerel.appdemo.activity.splash.GuideActivity;
import com.symerel.appdemo.activity.splash.SplashActivity;
import com.symerel.keylib.AdConfigManager;
import com.symerel.keylib.ConfigStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.paperdb.Paper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app as Android starts it: the launcher activity, its consent and config, the splash ad, the
 * guide, then the main screen and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Points the app's config fetch at the stand-in, which holds these switches for its key.
        ConfigStandIn.reset();
        // The default switches for every test are is_open_ad and is_open_user at '1' and
        // free_count 0. Tests that need other values call configure again.
        configure("{'is_open_ad': '1', 'is_open_user': '1', 'free_count': 0}");
    }

    /**
     * Stores the switches in the stand-in; the app's own fetch then runs its request inline.
     */
    private static void configure(String setting) throws Exception {
        ConfigStandIn.fetch(setting);
        // trampoline runs scheduled work on the calling thread, so the fetch completes before the
        // activity is checked.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Passing null restores RxJava's default io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void firstStartAsksConsentFetchesConfigShowsSplashAdThenGuideThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agrees in the consent dialog. The assertions below show that AGREED is stored and that
        // the splash ad switch arrives.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Paper.book().read("AGREED", false));
        assertTrue(AdConfigManager.getInstance().isSplashAdOpen());
        // The splash ad sits as the one child of layout_ad, and no next screen starts while it
        // shows.
        assertEquals(1, splash.<android.view.ViewGroup>findViewById(R.id.layout_ad).getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Three seconds of looper time must pass before the guide is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent the splash sent, as Android would start it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager2 pager = guide.findViewById(R.id.vp);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, which gives the test
        // access to each page's views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The tips area is hidden on the first page.
        assertFalse(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_tips).isShown());
        // Jumps to page 2 without animation, then drains the looper so that page's holder is bound
        // before its button is clicked.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_next).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Finishing the guide records GUIDE_SHOWN, which the later-start test presets in order to
        // skip the guide.
        assertTrue(Paper.book().read("GUIDE_SHOWN", false));
    }

    @Test
    public void laterStartGoesStraightToMainWithoutConsentOrGuide() throws Exception {
        // Splash ads are off here, so nothing delays the move to the main screen.
        configure("{'is_open_ad': '0', 'is_open_user': '1', 'free_count': 0}");
        // Both flags are preset, as a returning user would have them.
        Paper.book().write("AGREED", true);
        Paper.book().write("GUIDE_SHOWN", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No dialog at all, since consent is already stored.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Refusing stores no consent, and the splash finishes without starting any screen.
        assertFalse(Paper.book().read("AGREED", false));
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceLeaves() {
        // AdManager keeps the time of the last interstitial of earlier tests in this process.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains the looper so the resume work, including the interval ad, has run.
        shadowOf(Looper.getMainLooper()).idle();
        // The interval ad shows on resume while interstitials are on.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof HomeFragment);
        // Selecting by id, then draining the looper, lets the fragment transaction commit before
        // the check.
        nav.setSelectedItemId(R.id.er);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof ErFragment);
        // Menu items 0, 1 and 2 are home, er and mine, in that order.
        assertTrue(nav.getMenu().getItem(1).isChecked());
        nav.setSelectedItemId(R.id.mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof MineFragment);
        assertTrue(nav.getMenu().getItem(2).isChecked());
        nav.setSelectedItemId(R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof HomeFragment);
        assertTrue(nav.getMenu().getItem(0).isChecked());

        // The first back press only shows the exit prompt. The second, made at once with no time
        // advanced, finishes the activity.
        main.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
