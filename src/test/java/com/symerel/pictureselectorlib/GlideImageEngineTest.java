/*
 * Checks that GlideImageEngine, asked to preview a file that does not exist, reports its loading
 * as shown and then hidden through the callback, in that order.
 */
package com.symerel.pictureselectorlib;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.symerel.utillib.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideImageEngineTest {

    @Test
    public void previewOfAMissingPictureStopsShowingItsLoading() throws Exception {
        AppCompatActivity host = Screens.host();
        ImageView image = new ImageView(host);
        image.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        List<String> loading = new ArrayList<>();
        // The file sits in the cache dir under a name this test never writes, so the load fails.
        GlideImageEngine.getInstance().loadImage(host, new File(host.getCacheDir(), "gone.png").getPath(), image,
                new SubsamplingScaleImageView(host), new OnImageCompleteCallback() {
                    @Override
                    public void onShowLoading() {
                        loading.add("show");
                    }

                    @Override
                    public void onHideLoading() {
                        loading.add("hide");
                    }
                });
        // Glide loads off the main thread, so the test polls up to 100 rounds of 50 ms, about 5 s,
        // idling the looper to deliver callbacks until both have come.
        for (int i = 0; i < 100 && loading.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("show", "hide"), loading);
    }
}
