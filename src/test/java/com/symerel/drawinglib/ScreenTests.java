package com.symerel.drawinglib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Steps shared by the drawing screens' tests: the screens' background work run on the calling
 * thread, finger touches, taps on list rows, what a board drew and the picture written to the album.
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

    /** The lines, squares and discs a board drew since it was last cleared, as legacy graphics records them. */
    static ShadowCanvas ink(View board) {
        return shadowOf((Canvas) ReflectionHelpers.getField(board, "canvas"));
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

    /** Clicks the save button and returns the PNG the screen wrote into the album's first entry, read back from the album. */
    static Bitmap saveToAlbum(Activity activity, View saveButton) throws IOException {
        click(saveButton, 1);
        return albumEntry(activity, 1);
    }

    /** The picture of the album's entry with the given id, read through the device's media store. */
    static Bitmap albumEntry(Activity activity, long id) throws IOException {
        try (InputStream png = activity.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))) {
            return BitmapFactory.decodeStream(png);
        }
    }
}
