/*
 * Robolectric tests that open the colouring screen on a line-art picture from the assets, drive it
 * with touches and button clicks, and check the result by reading pixels of the view's bitmap.
 * setUp builds a fresh activity for each test and routes background work through ScreenTests
 * first. tearDown resets RxJava's plugin hooks so that a scheduler hook set in one test does not
 * reach the next. Points are given in line-art pixel coordinates and mapped to screen coordinates
 * through the view's image matrix just before each touch.
 */
package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.symerel.drawinglib.widget.ColourView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The colouring screen on assets/colour/shapes.png (240 px: a black frame holding a square, a
 * circle and a triangle on white): tap-to-fill with the palette's colour, undo and redo, clear,
 * save to the album, back.
 */
@RunWith(RobolectricTestRunner.class)
public class ColourActivityTest {

    /**
     * BLUE is expected after picking palette row 6. RED is the colour a fill takes when no palette
     * row has been picked, as the tests that pick nothing expect.
     */
    private static final int BLUE = Color.parseColor("#313af5");
    private static final int RED = Color.parseColor("#f53131");
    /**
     * Pixels given as {x, y} in line-art coordinates, each inside one white region: the square,
     * the circle, the triangle, and the area around the shapes inside the frame.
     */
    private static final int[] SQUARE = {65, 65};
    private static final int[] CIRCLE = {175, 65};
    private static final int[] TRIANGLE = {120, 190};
    private static final int[] BACKGROUND = {120, 10};

    private ColourActivity activity;
    private ColourView picture;

    @Before
    public void setUp() {
        // This is called before the activity is built, so the routing is already in place while
        // setup() runs.
        ScreenTests.runBackgroundWorkInline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColourActivity.class)
                .putExtra("assets_path", "colour/shapes.png");
        activity = Robolectric.buildActivity(ColourActivity.class, intent).setup().get();
        picture = activity.findViewById(R.id.colour_view);
    }

    @After
    public void tearDown() {
        // This also clears the computation and schedule hooks installed by the clear-during-fill
        // test.
        RxJavaPlugins.reset();
    }

    /** Where a pixel of the line art is on the screen. */
    private float[] onScreen(int[] pixel) {
        // Adding 0.5 aims at the pixel's centre rather than its top-left corner, so a scaled
        // matrix still lands the touch inside that pixel. For example, pixel (65, 65) becomes
        // (65.5, 65.5) before it is mapped.
        float[] point = {pixel[0] + 0.5f, pixel[1] + 0.5f};
        picture.getImageMatrix().mapPoints(point);
        return point;
    }

    /** Taps the picture at a pixel of the line art. */
    private void tap(int[] pixel) {
        float[] point = onScreen(pixel);
        ScreenTests.touch(picture, MotionEvent.ACTION_DOWN, point[0], point[1]);
        ScreenTests.touch(picture, MotionEvent.ACTION_UP, point[0], point[1]);
    }

    private int colourAt(int[] pixel) {
        // The bitmap is read in line-art coordinates, not screen coordinates, so the same int[]
        // used for tapping can be checked directly.
        return picture.getBitmap().getPixel(pixel[0], pixel[1]);
    }

    private void click(int id) {
        ScreenTests.click(activity.findViewById(id), 1);
    }

    @Test
    public void tapFillsTheRegionWithThePaletteColour() {
        // Point (25, 105) is a second pixel expected in the square's region, so the whole region
        // is checked and not just the tapped pixel.
        ScreenTests.clickRow(activity.findViewById(R.id.rv), 6);
        tap(SQUARE);

        assertEquals(BLUE, colourAt(SQUARE));
        assertEquals(BLUE, colourAt(new int[]{25, 105}));
        assertEquals(Color.WHITE, colourAt(CIRCLE));
    }

    @Test
    public void fillStopsAtTheLines() {
        tap(BACKGROUND);

        assertEquals(RED, colourAt(BACKGROUND));
        assertEquals(RED, colourAt(new int[]{230, 230}));
        // (20, 60) and (3, 3) are line pixels that must keep their black. (0, 0) lies outside the
        // frame, where the fill from inside must not reach.
        assertEquals(Color.BLACK, colourAt(new int[]{20, 60}));
        assertEquals(Color.BLACK, colourAt(new int[]{3, 3}));
        assertEquals(Color.WHITE, colourAt(new int[]{0, 0}));
        assertEquals(Color.WHITE, colourAt(SQUARE));
        assertEquals(Color.WHITE, colourAt(CIRCLE));
        assertEquals(Color.WHITE, colourAt(TRIANGLE));
    }

    @Test
    public void dragFillsOnlyWhereTheFingerWentDown() {
        // Both screen points are worked out before any touch, so the gesture goes down on the
        // square and moves over the circle.
        float[] down = onScreen(SQUARE);
        float[] over = onScreen(CIRCLE);
        ScreenTests.touch(picture, MotionEvent.ACTION_DOWN, down[0], down[1]);
        ScreenTests.touch(picture, MotionEvent.ACTION_MOVE, over[0], over[1]);
        ScreenTests.touch(picture, MotionEvent.ACTION_UP, over[0], over[1]);

        // Only the region under ACTION_DOWN is filled, and a single undo then reverts the whole
        // gesture.
        assertEquals(RED, colourAt(SQUARE));
        assertEquals(Color.WHITE, colourAt(CIRCLE));
        click(R.id.iv_previous);
        assertEquals(Color.WHITE, colourAt(SQUARE));
    }

    @Test
    public void missingPictureTakesTouchesAndClearWithoutFilling() {
        // This asset path is expected not to load, so the view never gets a bitmap; the touch and
        // the clear must then leave it null without throwing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColourActivity.class)
                .putExtra("assets_path", "colour/missing.png");
        ColourActivity empty = Robolectric.buildActivity(ColourActivity.class, intent).setup().get();
        ColourView blank = empty.findViewById(R.id.colour_view);
        ScreenTests.touch(blank, MotionEvent.ACTION_DOWN, 10, 10);
        ScreenTests.click(empty.findViewById(R.id.tv_clear), 1);

        assertNull(blank.getBitmap());
    }

    @Test
    public void clearWhileAFillRunsStopsItAndKeepsTheLineArt() throws Exception {
        // A picture large enough that its fill, on a computation thread, is still running when
        // clear is tapped.
        Bitmap large = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
        large.eraseColor(Color.WHITE);
        picture.setBitmap(large);
        // started is counted down when a scheduled task begins and ended when it returns or
        // throws. This lets the test clear while the fill is running and then wait for the worker
        // to finish. Each latch starts at 1, so only the first scheduled task is waited on.
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch ended = new CountDownLatch(1);
        // Clearing the computation handler means computation work runs on RxJava's own threads
        // instead of any routing set in setUp. The schedule handler then wraps every Runnable
        // handed to any scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setScheduleHandler(work -> () -> {
            started.countDown();
            try {
                work.run();
            } finally {
                ended.countDown();
            }
        });
        int[] middle = {1000, 1000};
        float[] point = onScreen(middle);
        // Only a raw down is sent, with no up, because the fill is expected to start on the press.
        // The 2000 × 2000 white bitmap gives it four million pixels to fill.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        assertTrue(started.await(5, TimeUnit.SECONDS));
        click(R.id.tv_clear);
        // The cancelled worker gets up to 20 s to return. Idling the main looper afterwards
        // applies anything it posted before the pixel is checked.
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();

        // White at the centre shows that clear left none of the interrupted fill's colour behind.
        assertEquals(Color.WHITE, colourAt(middle));
    }

    @Test
    public void undoAndRedoStepThroughTheFillsInOrder() {
        tap(SQUARE);
        tap(CIRCLE);

        click(R.id.iv_previous);
        assertEquals(RED, colourAt(SQUARE));
        assertEquals(Color.WHITE, colourAt(CIRCLE));
        click(R.id.iv_previous);
        assertEquals(Color.WHITE, colourAt(SQUARE));
        click(R.id.iv_previous); // nothing left to undo
        assertEquals(Color.WHITE, colourAt(SQUARE));

        click(R.id.iv_next);
        assertEquals(RED, colourAt(SQUARE));
        assertEquals(Color.WHITE, colourAt(CIRCLE));
        click(R.id.iv_next);
        assertEquals(RED, colourAt(CIRCLE));

        // A new fill after an undo drops what could be redone.
        click(R.id.iv_previous);
        // The triangle fill is made after an undo, so redo has nothing left and the circle stays
        // white.
        tap(TRIANGLE);
        click(R.id.iv_next);
        assertEquals(Color.WHITE, colourAt(CIRCLE));
        assertEquals(RED, colourAt(TRIANGLE));
    }

    @Test
    public void clearBringsBackTheLineArt() {
        tap(SQUARE);
        click(R.id.tv_clear);
        assertEquals(Color.WHITE, colourAt(SQUARE));

        // Undo after a clear does not bring the earlier fill back.
        click(R.id.iv_previous);
        assertEquals(Color.WHITE, colourAt(SQUARE));
    }

    @Test
    public void saveWritesThePictureToTheAlbumThenCloses() throws IOException {
        tap(SQUARE);
        Bitmap saved = ScreenTests.saveToAlbum(activity, activity.findViewById(R.id.tv_save));

        // A width of 240 shows that the saved picture has the line art's size.
        assertEquals(240, saved.getWidth());
        assertEquals(RED, saved.getPixel(SQUARE[0], SQUARE[1]));
        assertEquals(Color.WHITE, saved.getPixel(CIRCLE[0], CIRCLE[1]));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Saving also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        click(R.id.iv_back);

        assertTrue(activity.isFinishing());
    }
}
