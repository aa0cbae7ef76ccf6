/*
 * Checks the line-only DrawingExActivity the way the main board is checked: line colour and width
 * in its recorded canvas, an emptied record after clear, the picture saved to the album, closing
 * after save and back, and the width bar's limits. setUp runs background work inline and builds
 * the screen; tearDown resets the RxJava hooks.
 */
package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;

/**
 * The line board that Home's "填色" tile opens: lines in the chosen colour and width, clear, save
 * to the album, back, and the width bar's -/+ steps.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingExActivityTest {

    private DrawingExActivity activity;
    private DrawingView board;

    @Before
    public void setUp() {
        ScreenTests.runBackgroundWorkInline();
        // As HomeFragment starts it once the storage permission is granted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingExActivity.class);
        // setup() runs the activity to resumed, so the board is laid out before any stroke.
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
        // Row 6 is the #313af5 colour; one + step raises the width by 10, from 20 to 30.
        ScreenTests.clickRow(activity.findViewById(R.id.rv), 6);
        ScreenTests.click(activity.findViewById(R.id.iv_sb_add), 1);
        drawLine();

        // The fourth recorded line, the last of drawLine's four moves.
        Paint line = ScreenTests.ink(board).getDrawnLine(3).paint;
        assertEquals(Color.parseColor("#313af5"), line.getColor());
        assertEquals(30, line.getStrokeWidth(), 0); // not the first 20
    }

    @Test
    public void clearLeavesABlankBoard() {
        drawLine();
        ScreenTests.click(activity.findViewById(R.id.tv_clear), 1);

        assertEquals(0, ScreenTests.ink(board).getLinePaintHistoryCount());
    }

    @Test
    public void saveWritesThePictureToTheAlbumThenCloses() throws IOException {
        Bitmap saved = ScreenTests.saveToAlbum(activity, activity.findViewById(R.id.tv_save));

        assertEquals(board.getWidth(), saved.getWidth());
        assertEquals(board.getHeight(), saved.getHeight());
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
        // Starting at 19, nine +10 steps would pass 100, so progress stops at 100 and the width,
        // progress + 1, is 101.
        ScreenTests.click(activity.findViewById(R.id.iv_sb_add), 9);
        assertEquals(100, bar.getProgress());
        drawLine();
        assertEquals(101, ScreenTests.ink(board).getDrawnLine(3).paint.getStrokeWidth(), 0);

        // Eleven −10 steps from 100 would reach −10; progress stops at 0, giving width 1.
        ScreenTests.click(activity.findViewById(R.id.iv_sb_sub), 11);
        assertEquals(0, bar.getProgress());
        drawLine();
        // The first stroke's lines are still in the record, so this stroke's last line is at index
        // 7.
        assertEquals(1, ScreenTests.ink(board).getDrawnLine(7).paint.getStrokeWidth(), 0);
    }
}
