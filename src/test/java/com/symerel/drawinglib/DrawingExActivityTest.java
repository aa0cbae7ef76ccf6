package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import com.symerel.drawinglib.drawing.DrawingExActivity;
import com.symerel.drawinglib.drawing.DrawingView;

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
 * The line board that Home's "填色" tile opens: lines in the chosen colour and width, clear, save
 * to the album, back, and the width bar's -/+ steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingExActivityTest {

    private static final int BLUE = Color.parseColor("#313af5");

    private DrawingExActivity activity;
    private DrawingView board;

    @Before
    public void setUp() {
        ScreenTests.runBackgroundWorkInline();
        // As HomeFragment starts it once the storage permission is granted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingExActivity.class);
        activity = Robolectric.buildActivity(DrawingExActivity.class, intent).setup().get();
        board = activity.findViewById(R.id.drawing_view);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void drawLine() {
        ScreenTests.stroke(board, 40, 100, 200, 100);
    }

    @Test
    public void drawsLinesInTheChosenColourAndWidth() {
        ScreenTests.clickRow(activity.findViewById(R.id.rv), 6);
        ScreenTests.click(activity.findViewById(R.id.iv_sb_add), 1);
        drawLine();

        Bitmap picture = board.exportBitmap();
        assertEquals(BLUE, picture.getPixel(120, 100));
        assertEquals(BLUE, picture.getPixel(120, 112)); // width 30, not the first 20
        assertEquals(Color.WHITE, picture.getPixel(120, 120));
    }

    @Test
    public void clearLeavesABlankBoard() {
        drawLine();
        ScreenTests.click(activity.findViewById(R.id.tv_clear), 1);

        assertEquals(Color.WHITE, board.exportBitmap().getPixel(120, 100));
    }

    @Test
    public void saveWritesThePictureToTheAlbumThenCloses() {
        drawLine();
        Bitmap saved = ScreenTests.saveToAlbum(activity, activity.findViewById(R.id.tv_save));

        assertEquals(Color.parseColor("#f53131"), saved.getPixel(120, 100));
        assertEquals(Color.WHITE, saved.getPixel(120, 140));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        ScreenTests.click(activity.findViewById(R.id.iv_back), 1);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void widthStepsStopAt1And101() {
        SeekBar bar = activity.findViewById(R.id.sb);
        ScreenTests.click(activity.findViewById(R.id.iv_sb_add), 9);
        assertEquals(100, bar.getProgress());
        drawLine();
        assertEquals(Color.parseColor("#f53131"), board.exportBitmap().getPixel(120, 148));

        ScreenTests.click(activity.findViewById(R.id.tv_clear), 1);
        ScreenTests.click(activity.findViewById(R.id.iv_sb_sub), 11);
        assertEquals(0, bar.getProgress());
        drawLine();
        Bitmap picture = board.exportBitmap();
        assertTrue(picture.getPixel(120, 100) != Color.WHITE);
        assertEquals(Color.WHITE, picture.getPixel(120, 102));
    }
}
