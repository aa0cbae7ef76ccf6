/*
 * Drives DrawingActivity under Robolectric and checks, through the board's recorded canvas and the
 * views' state, what each tool, tab, seek-bar step and button does. setUp makes background work
 * run inline, builds the screen and finds the board, the list and the seek bar. Each test then
 * taps or strokes through ScreenTests, which idles the main looper after each touch or batch of
 * taps. It then reads the canvas record, a view's state or the saved picture. tearDown resets the
 * RxJava scheduler hooks so the inline scheduling does not reach other test classes.
 */
package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symerel.drawinglib.widget.DrawingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;

/**
 * drawinglib's board: the tools with a size, paint and background colour with alpha, the three
 * tabs and their seek bar, clear, save to the album, back.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingActivityTest {

    /**
     * The board's starting paint colour: the rect stamp is expected in it before any colour row
     * has been picked.
     */
    private static final int RED = Color.parseColor("#f53131");

    private DrawingActivity activity;
    private DrawingView board;
    private RecyclerView list;
    private SeekBar bar;

    @Before
    public void setUp() {
        // Set before the activity is built, so any io or computation work the screen starts during
        // setup runs on the test thread.
        ScreenTests.runBackgroundWorkInline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingActivity.class);
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be found by id.
        activity = Robolectric.buildActivity(DrawingActivity.class, intent).setup().get();
        board = activity.findViewById(R.id.drawing_view);
        list = activity.findViewById(R.id.rv);
        bar = activity.findViewById(R.id.sb);
    }

    @After
    public void tearDown() {
        // Removes the io and computation handlers that setUp installed.
        RxJavaPlugins.reset();
    }

    private void click(int id, int times) {
        ScreenTests.click(activity.findViewById(id), times);
    }

    /**
     * A down and a move at one point with no up; the shape tools are checked on what this pair
     * draws.
     */
    private void stamp(float x, float y) {
        ScreenTests.touch(board, MotionEvent.ACTION_DOWN, x, y);
        ScreenTests.touch(board, MotionEvent.ACTION_MOVE, x, y);
    }

    @Test
    public void toolsStampShapesAndErase() {
        ScreenTests.clickRow(list, 2); // rect: a 20 px square around the finger
        stamp(100, 100);
        // One record for the whole test; later reads index into what has been drawn since the
        // start.
        ShadowCanvas ink = ScreenTests.ink(board);
        assertEquals(new RectF(90, 90, 110, 110), ink.getLastDrawnRect().rect);
        assertEquals(RED, ink.getLastDrawnRect().paint.getColor());

        ScreenTests.clickRow(list, 5); // dot: a 20 px disc
        stamp(200, 100);
        // Index 0, as the rect tool drew no circle; a 20 px dot at x 200 gives centre 200 and
        // radius 10.
        assertEquals(200, ink.getDrawnCircle(0).centerX, 0);
        assertEquals(10, ink.getDrawnCircle(0).radius, 0);

        ScreenTests.clickRow(list, 1); // eraser: clears what it passes over
        ScreenTests.stroke(board, 80, 100, 220, 100);
        // The eraser's line paint has alpha 0 and a PorterDuff transfer mode, which is how its
        // clearing shows up in the record.
        Paint eraser = ink.getDrawnLine(3).paint;
        assertEquals(0, eraser.getAlpha());
        assertTrue(eraser.getXfermode() instanceof PorterDuffXfermode);
    }

    @Test
    public void boardMeasuredWithoutASizeDrawsOnceItHasOne() {
        DrawingView fresh = new DrawingView(activity);
        // A zero UNSPECIFIED measure first, then an exact 80 by 80 one; the stroke from x 10 to 70
        // at y 40 lies inside that square.
        int none = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        fresh.measure(none, none);
        int size = View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY);
        fresh.measure(size, size);
        ScreenTests.stroke(fresh, 10, 40, 70, 40);

        assertTrue(ScreenTests.ink(fresh).getLinePaintHistoryCount() > 0);
    }

    @Test
    public void tabsSwitchTheListTheMarkAndTheSeekBar() {
        // Opening the colour tab moves the mark to it, relabels the bar and gives it the alpha
        // range 0..255, starting full.
        click(R.id.iv_color, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_color_tag).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_paint_tag).getVisibility());
        assertEquals("透明度", ((TextView) activity.findViewById(R.id.tv_sb_info)).getText().toString());
        assertEquals(255, bar.getMax());
        assertEquals(255, bar.getProgress());
        // The colour tab lists 31 rows, against 6 in the paint tab.
        assertEquals(31, list.getAdapter().getItemCount());

        click(R.id.iv_bg, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bg_tag).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_color_tag).getVisibility());

        click(R.id.iv_paint, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_paint_tag).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_bg_tag).getVisibility());
        assertEquals("尺寸", ((TextView) activity.findViewById(R.id.tv_sb_info)).getText().toString());
        assertEquals(100, bar.getMax());
        // Back on the paint tab the bar shows the size again, still at its starting 19 of 100.
        assertEquals(19, bar.getProgress());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void paintColourAndAlphaColourTheStrokes() {
        click(R.id.iv_color, 1);
        // Row 6 of the colour list is #313af5, the colour the assertion rebuilds with alpha 125.
        ScreenTests.clickRow(list, 6);
        click(R.id.iv_sb_sub, 13); // alpha 125 of 255
        // Each step is 10, so thirteen steps took the alpha from 255 to 125 before this stroke.
        ScreenTests.stroke(board, 40, 100, 200, 100);

        assertEquals(Color.argb(125, 0x31, 0x3a, 0xf5), ScreenTests.ink(board).getDrawnLine(3).paint.getColor());
    }

    @Test
    public void backgroundColourAndAlphaFillThePicture() {
        click(R.id.iv_bg, 1);
        ScreenTests.clickRow(list, 1); // black
        // One step down from full: 255 − 10 = 245.
        click(R.id.iv_sb_sub, 1);

        // The colour exportBitmap lays under the strokes.
        assertEquals(Color.argb(245, 0, 0, 0), (int) ReflectionHelpers.getField(board, "bgColor"));
    }

    @Test
    public void seekBarStepsStopAtEachModesBounds() {
        // From the starting size of 19, nine steps of 10 would reach 109, so the bar stops at its
        // max of 100; the stroke width is progress + 1, so 101.
        click(R.id.iv_sb_add, 9);
        assertEquals(100, bar.getProgress());
        ScreenTests.stroke(board, 40, 100, 200, 100);
        assertEquals(101, ScreenTests.ink(board).getDrawnLine(3).paint.getStrokeWidth(), 0);

        click(R.id.iv_color, 1);
        // Already at 255, one more step leaves the alpha at its max.
        click(R.id.iv_sb_add, 1);
        assertEquals(255, bar.getProgress());
        // 26 steps of 10 from 255 would go below zero, so the bar stops at 0.
        click(R.id.iv_sb_sub, 26);
        assertEquals(0, bar.getProgress());
        ScreenTests.stroke(board, 40, 100, 200, 100);
        // The record still holds the first stroke's lines, so index 7 falls in the second stroke,
        // whose paint has alpha 0.
        assertEquals(0, Color.alpha(ScreenTests.ink(board).getDrawnLine(7).paint.getColor()));
    }

    @Test
    public void clearLeavesABlankBoard() {
        ScreenTests.stroke(board, 40, 100, 200, 100);
        // Clear also empties the canvas record, so the recorded line count is back to 0.
        click(R.id.tv_clear, 1);

        assertEquals(0, ScreenTests.ink(board).getLinePaintHistoryCount());
    }

    @Test
    public void saveWritesThePictureToTheAlbumThenCloses() throws IOException {
        // The picture read back from media-store entry 1 must match the board's laid-out width and
        // height.
        Bitmap saved = ScreenTests.saveToAlbum(activity, activity.findViewById(R.id.tv_save));

        assertEquals(board.getWidth(), saved.getWidth());
        assertEquals(board.getHeight(), saved.getHeight());
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        click(R.id.iv_back, 1);

        assertTrue(activity.isFinishing());
    }
}
