package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * drawinglib's board: the tools with a size, paint and background colour with alpha, the three
 * tabs and their seek bar, clear, save to the album, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {

    private static final int RED = Color.parseColor("#f53131");
    private static final int BLUE = Color.parseColor("#313af5");

    private DrawingActivity activity;
    private DrawingView board;
    private RecyclerView list;
    private SeekBar bar;

    @Before
    public void setUp() {
        ScreenTests.runBackgroundWorkInline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingActivity.class);
        activity = Robolectric.buildActivity(DrawingActivity.class, intent).setup().get();
        board = activity.findViewById(R.id.drawing_view);
        list = activity.findViewById(R.id.rv);
        bar = activity.findViewById(R.id.sb);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void click(int id, int times) {
        ScreenTests.click(activity.findViewById(id), times);
    }

    private void stamp(float x, float y) {
        ScreenTests.touch(board, MotionEvent.ACTION_DOWN, x, y);
        ScreenTests.touch(board, MotionEvent.ACTION_MOVE, x, y);
    }

    @Test
    public void toolsStampShapesAndErase() {
        ScreenTests.clickRow(list, 2); // rect: a 20 px square around the finger, corners too
        stamp(100, 100);
        assertEquals(RED, board.exportBitmap().getPixel(108, 108));

        ScreenTests.clickRow(list, 5); // dot: a 20 px disc, no corners
        stamp(200, 100);
        Bitmap picture = board.exportBitmap();
        assertEquals(RED, picture.getPixel(200, 108));
        assertEquals(Color.WHITE, picture.getPixel(208, 108));

        ScreenTests.clickRow(list, 1); // eraser
        ScreenTests.stroke(board, 80, 100, 220, 100);
        picture = board.exportBitmap();
        assertEquals(Color.WHITE, picture.getPixel(100, 100));
        assertEquals(Color.WHITE, picture.getPixel(200, 100));
    }

    @Test
    public void tabsSwitchTheListTheMarkAndTheSeekBar() {
        click(R.id.iv_color, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_color_tag).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_paint_tag).getVisibility());
        assertEquals("透明度", ((TextView) activity.findViewById(R.id.tv_sb_info)).getText().toString());
        assertEquals(255, bar.getMax());
        assertEquals(255, bar.getProgress());
        assertEquals(31, list.getAdapter().getItemCount());

        click(R.id.iv_bg, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_bg_tag).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_color_tag).getVisibility());

        click(R.id.iv_paint, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_paint_tag).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_bg_tag).getVisibility());
        assertEquals("尺寸", ((TextView) activity.findViewById(R.id.tv_sb_info)).getText().toString());
        assertEquals(100, bar.getMax());
        assertEquals(19, bar.getProgress());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void paintColourAndAlphaColourTheStrokes() {
        click(R.id.iv_color, 1);
        ScreenTests.clickRow(list, 6);
        click(R.id.iv_sb_sub, 13); // alpha 125 of 255
        ScreenTests.stroke(board, 40, 100, 200, 100);

        // Blue at 125/255 over the white background, mid-segment (joints are painted twice).
        int pixel = board.exportBitmap().getPixel(100, 100);
        float a = 125 / 255f;
        assertEquals(Color.red(BLUE) * a + 255 * (1 - a), Color.red(pixel), 3);
        assertEquals(Color.green(BLUE) * a + 255 * (1 - a), Color.green(pixel), 3);
        assertEquals(Color.blue(BLUE) * a + 255 * (1 - a), Color.blue(pixel), 3);
    }

    @Test
    public void backgroundColourAndAlphaFillThePicture() {
        click(R.id.iv_bg, 1);
        ScreenTests.clickRow(list, 1); // black
        click(R.id.iv_sb_sub, 1);

        assertEquals(Color.argb(245, 0, 0, 0), board.exportBitmap().getPixel(5, 5));
    }

    @Test
    public void seekBarStepsStopAtEachModesBounds() {
        click(R.id.iv_sb_add, 9);
        assertEquals(100, bar.getProgress());
        ScreenTests.stroke(board, 40, 100, 200, 100);
        assertEquals(RED, board.exportBitmap().getPixel(120, 148)); // width 101

        click(R.id.tv_clear, 1);
        click(R.id.iv_color, 1);
        click(R.id.iv_sb_add, 1);
        assertEquals(255, bar.getProgress());
        click(R.id.iv_sb_sub, 26);
        assertEquals(0, bar.getProgress());
        ScreenTests.stroke(board, 40, 100, 200, 100);
        assertEquals(Color.WHITE, board.exportBitmap().getPixel(120, 100)); // alpha 0
    }

    @Test
    public void clearLeavesABlankBoard() {
        ScreenTests.stroke(board, 40, 100, 200, 100);
        click(R.id.tv_clear, 1);

        assertEquals(Color.WHITE, board.exportBitmap().getPixel(120, 100));
    }

    @Test
    public void saveWritesThePictureToTheAlbumThenCloses() {
        click(R.id.iv_bg, 1);
        ScreenTests.clickRow(list, 6);
        ScreenTests.stroke(board, 40, 100, 200, 100);
        Bitmap saved = ScreenTests.saveToAlbum(activity, activity.findViewById(R.id.tv_save));

        assertEquals(RED, saved.getPixel(120, 100));
        assertEquals(BLUE, saved.getPixel(120, 140));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        click(R.id.iv_back, 1);

        assertTrue(activity.isFinishing());
    }
}
