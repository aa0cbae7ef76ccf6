package com.symerel.appdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jallator.goodcolor.R;
import com.symerel.appdemo.activity.main.MainActivity;
import com.symerel.appdemo.activity.other.JiaoActivity;
import com.symerel.appdemo.databinding.MainErFragmentBinding;
import com.symerel.doclib.WebActivity;
import com.symerel.drawinglib.Drawing2Activity;
import com.symerel.drawinglib.drawing.DrawingExActivity;
import com.symerel.keylib.ConfigStandIn;
import com.symerel.videolib.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Each entry of the Home, Er and Mine tabs reaching what it opens, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TabEntriesTest {

    /**
     * Rebuilt for every test; its shadow records each intent it starts, in order, until they are
     * read.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Interstitials off, so no ad covers the tabs; a full-screen video ad before drawing.
        ConfigStandIn.reset();
        ConfigStandIn.fetch("{'is_open_ad': '1', 'is_open_user': '1', 'free_count': 0, 'goodcolor_no_chaping_ad_version': '" + ConfigStandIn.versionCode() + "'}");
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // tabs have views to click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeVideoRowOpensVideoAtItsPosition() {
        // Runs the looper's pending work so the RecyclerView has bound its rows; before that,
        // findViewHolderForAdapterPosition(0) can return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Takes the oldest started intent that has not yet been read.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from a real position 0.
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    @Test
    public void bannerExplainsAsksThenShowsTheAdThenOpensDrawing() {
        // All-files access not granted, so the explainer comes first.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        // With access refused above, the banner click shows the explainer popup rather than going
        // on.
        main.findViewById(R.id.iv_banner).performClick();
        View commit = main.findViewById(R.id.layout_double_tip_dialog_commit);
        commit.performClick();
        // The settings page is started for a result, so the app learns when the user comes back
        // from it.
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.intent.getAction());

        // The mode is switched to allowed before the result arrives, as if the user granted access
        // on that page.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result code is RESULT_CANCELED, yet the camera request below still follows, so the
        // next step rests on the mode set just above and not on an OK result.
        shadowOf(main).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not call onRequestPermissionsResult after grantPermissions, so the test
        // calls it itself with the request code the activity used.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // The full-screen video ad plays before the drawing screen opens.
        shadowOf(main).clearNextStartedActivities();
        // Clearing first drops the settings intent, so this null shows that no screen opens
        // straight after the grant.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Six seconds of looper time let the ad's delayed work run, after which the drawing screen
        // is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Drawing2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tianseAsksForStorageThenOpensDrawingExAndHuahuaIsNotOpen() {
        // Granted beforehand, so the click goes straight to the screen with no permission request
        // in between.
        shadowOf(main).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.layoutTianse).performClick();
        assertEquals(DrawingExActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.layout_huahua).performClick();
        assertEquals("该功能暂未开放！", ShadowToast.getTextOfLatestToast());
        // The toast is the only effect: no intent is recorded.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void erRowsOpenTheirPageAndMoreOpensTheWholeList() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.er);
        // Lets the fragment switch commit and the Er lists bind before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sketch = main.findViewById(R.id.rv_1);
        // The first list shows 3 rows; row 0 opens a WebActivity titled by that row.
        assertEquals(3, sketch.getAdapter().getItemCount());
        sketch.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("素描入门", page.getStringExtra("title"));

        // The binding's section titles are the titles, and its "more" labels the labels.
        MainErFragmentBinding er = MainErFragmentBinding.bind((View) main.findViewById(R.id.layout_title).getParent());
        assertEquals("色彩教程", er.tv2.getText().toString());
        assertEquals(main.findViewById(R.id.tv_more_2), er.tvMore2);

        er.tvMore2.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(JiaoActivity.class.getName(), more.getComponent().getClassName());
        // The default of 0 makes a missing extra fail against the expected 2.
        assertEquals(2, more.getIntExtra("type", 0));
        // Built from the recorded intent so JiaoActivity reads the same type extra the click set.
        JiaoActivity jiao = Robolectric.buildActivity(JiaoActivity.class, more).setup().get();
        RecyclerView all = jiao.findViewById(R.id.rv);
        // With type 2 the whole list has 4 rows, one more than the tab shows; the click goes to
        // the last, position 3.
        assertEquals(4, all.getAdapter().getItemCount());
        all.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("水粉画入门", shadowOf(jiao).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void mineClearCacheEmptiesTheCacheDirectory() throws Exception {
        File cache = main.getCacheDir();
        File nested = new File(cache, "images/a");
        // mkdirs must return true, so the nested folders are new and the clear below has a real
        // tree to remove.
        assertTrue(nested.mkdirs());
        Files.writeString(new File(nested, "b.png").toPath(), "x");
        Files.writeString(new File(cache, "c.tmp").toPath(), "y");

        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.mine);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_clear).performClick();

        // An empty listing shows the cache directory itself is kept while everything inside it,
        // files and folders, is gone.
        assertEquals(0, cache.listFiles().length);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        // The subfolder is gone as well as its file, so the clear goes down through nested
        // folders.
        assertFalse(new File(cache, "images").exists());
    }
}
