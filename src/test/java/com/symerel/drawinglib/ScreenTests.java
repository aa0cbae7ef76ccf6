package com.symerel.drawinglib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Steps shared by the drawing screens' tests: the screens' background work run on the calling
 * thread, finger touches, taps on list rows and the picture written to the album.
 */
final class ScreenTests {

    private ScreenTests() {
    }

    /** The io and computation work runs where it is subscribed; main-thread work waits for the looper. */
    static void runBackgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** A finger stroke from (x0, y0) to (x1, y1) in four moves. */
    static void stroke(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the save button and returns the PNG the screen wrote into the album, null if none. */
    static Bitmap saveToAlbum(Activity activity, View saveButton) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);
        click(saveButton, 1);
        return BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
    }
}
