/*
 * Robolectric tests that build the layered painting activity and drive it only through its views,
 * dialogs and touch events. They then inspect layer bitmaps' shadow descriptions, shadow canvases,
 * view state and album entries. SavedAlbumBitmap shadows CalendarUtil.saveBitmapToAlbum so that it
 * keeps the bitmap handed to the album and then runs the real method through a @Direct reflector;
 * instrumentedPackages makes that class shadowable. setUp makes io-scheduled RxJava work run
 * inline, and tearDown resets the hooks. The click and drag helpers idle the main looper, so
 * posted work has run before the next check. The gallery tests build the picker activity from the
 * started intent and poll for its own background loading.
 */
package com.symerel.drawinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.symerel.drawinglib.widget.Sticker;
import com.symerel.drawinglib.widget.StickerView;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;
import com.symerel.utillib.helper.CalendarUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The layered painting screen, started as Home starts it, driven through its own views. Under
 * Robolectric's legacy graphics a layer's strokes show in the description of its exported bitmap
 * (paths, stamped bitmaps), which the checks read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Drawing2ActivityTest.SavedAlbumBitmap.class, instrumentedPackages = "com.symerel.utillib.helper")
public class Drawing2ActivityTest {
    private Drawing2Activity activity;
    /**
     * This counts this test's saves, so save() reads back the album entry the latest save wrote.
     */
    private int albumEntries;

    /** Keeps the bitmap that the save hands to the album, then saves it for real. */
    @Implements(CalendarUtil.class)
    public static class SavedAlbumBitmap {
        /**
         * The field is static, so it holds the bitmap of the most recent save, whichever instance
         * made it; tests read it right after saving.
         */
        static Bitmap bitmap;

        @Implementation
        public static void saveBitmapToAlbum(Context context, Bitmap bitmap) throws IOException {
            SavedAlbumBitmap.bitmap = bitmap;
            // @Direct calls CalendarUtil's real method and skips this shadow, so the call does not
            // recurse and the picture still reaches the album.
            reflector(CalendarUtilReflector.class).saveBitmapToAlbum(context, bitmap);
        }
    }

    @ForType(CalendarUtil.class)
    interface CalendarUtilReflector {
        @Static
        @Direct
        void saveBitmapToAlbum(Context context, Bitmap bitmap) throws IOException;
    }

    @Before
    public void setUp() {
        // Trampoline runs each io-scheduled task synchronously on the calling thread, so that work
        // is finished when the call that started it returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Drawing2Activity.class).setup().get();
        // This runs the work posted during startup before any test step.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(View v) {
        // performClick returns false when no click listener ran, so a wrong id or an inert view
        // fails here at once. Idling then runs what the click posted.
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        click(view(id));
    }

    private Dialog dialog() {
        // This is the latest dialog Robolectric recorded, whether or not it is still showing.
        return ShadowDialog.getLatestDialog();
    }

    private void answer(int which) {
        // which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and the latest dialog must
        // be an androidx AlertDialog.
        click(((AlertDialog) dialog()).getButton(which));
    }

    private View item(RecyclerView list, int position) {
        // This works only for rows that are laid out; otherwise the view holder is null and this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View item(int listId, int position) {
        return item((RecyclerView) dialog().findViewById(listId), position);
    }

    private void stopTracking(int seekBarId, int progress) {
        SeekBar bar = dialog().findViewById(seekBarId);
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly,
        // as a finger's release would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private Drawing2View layer(int i) {
        // These are the children of the layer frame in order. A new layer is added after the
        // existing ones, so in a two-layer test the added one is layer(1).
        return (Drawing2View) ((FrameLayout) view(R.id.layout_layers)).getChildAt(i);
    }

    private String ink(int i) {
        return shadowOf(layer(i).exportBitmap()).getDescription();
    }

    /** A finger stroke on the canvas, in its own coordinates. */
    private void drag(float x0, float y0, float x1, float y1) {
        View canvas = view(R.id.layout_middle);
        // The events are stamped 10 ms apart from the current uptime. The midpoint move followed
        // by the end move gives the brush two moves to build a stroke from.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger tap on the canvas, with no move between down and up. */
    private void tap(float x, float y) {
        View canvas = view(R.id.layout_middle);
        long t = SystemClock.uptimeMillis();
        // Unlike drag, this does not idle the looper, so a check made right after it sees only
        // what the touch itself did.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the brush dialog and picks brush {@code brush} of category {@code category}. */
    private void pickBrush(int category, int brush) {
        click(R.id.iv_paint);
        // Clicking a category row opens its nested brush list. The row is looked up again and the
        // brush is picked from the list inside it.
        click(item(R.id.rv_paint_type, category));
        click(item((RecyclerView) item(R.id.rv_paint_type, category).findViewById(R.id.paint_classify_recycler), brush));
        dialog().dismiss();
    }

    private RecyclerView layerRows() {
        // The layer panel is opened only when it is closed, since iv_layer toggles it shut again.
        if (view(R.id.layout_tool_layer).getVisibility() != View.VISIBLE) {
            click(R.id.iv_layer);
        }
        return view(R.id.rv_layer);
    }

    private void clickRow(int row, int id) {
        click(item(layerRows(), row).findViewById(id));
    }

    /** Saves to the album and returns the picture that reached the album's next entry, read back from the album. */
    private Bitmap save() throws IOException {
        click(R.id.iv_save);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The count is pre-incremented, so the first save reads entry 1 and the second reads entry
        // 2.
        return ScreenTests.albumEntry(activity, ++albumEntries);
    }

    private void rename(int row, String name) {
        clickRow(row, R.id.tv_title);
        // The rename dialog's custom area holds the name field as its first child.
        ViewGroup custom = dialog().findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(name);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** A photo that is on the device: written to the album, with the size and kind the system's media scanner records. */
    private File photoInAlbum() throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        // The row is inserted first and the PNG is written to its uri. The fixed seed 1 makes
        // every run produce the same 40 × 30 pixels, and OR-ing 0xff000000 sets each pixel's alpha
        // byte to opaque.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Random noise = new Random(1);
        for (int i = 0; i < 40 * 30; i++) {
            picture.setPixel(i % 40, i / 40, noise.nextInt() | 0xff000000);
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File file;
        // The DATA column gives the path of the file behind the inserted row.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        values.clear();
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // file.length() is read after the output stream has closed, so it is the full size of the
        // PNG.
        values.put(MediaStore.Images.Media.SIZE, file.length());
        values.put(MediaStore.Images.Media.WIDTH, 40);
        values.put(MediaStore.Images.Media.HEIGHT, 30);
        resolver.update(uri, values, null, null);
        return file;
    }

    /** Runs the main looper until the gallery's own background work has brought {@code done} about. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // This makes up to 100 tries 50 ms apart, about 5 s, idling the main looper each time so
        // results the picker posts are delivered. The final assert fails if done is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Taps a toolbar button that opens the gallery and, in the gallery, picks the newest photo on the
     * device and confirms; returns the photo's file.
     */
    private File pickImage(int buttonId) throws Exception {
        // The static lastClickTime is reset to 0, so earlier clicks in the same JVM do not affect
        // the picker's clicks here.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        File file = photoInAlbum();
        // Storage (all-files access), the camera and reading pictures are granted, as the app and the gallery ask for them first.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(buttonId);
        // The started intent must target the gallery. Robolectric does not launch it, so the
        // picker is built by hand from that intent.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
        RecyclerView photos = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // The camera tile comes first, then the photos, newest first.
        await(() -> photos.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the photo written just above, because it is the newest one.
        click(item(photos, 1).findViewById(com.luck.picture.lib.R.id.btnCheck));
        click(picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok));
        // The test waits until the picker finishes after the confirm.
        await(picker::isFinishing);
        return file;
    }

    @Test
    public void eachBrushCategoryDrawsWithTheFingerOnTheSelectedLayerOnly() {
        // A second layer is added before drawing; the strokes must still land in layer 0, and
        // layer 1's description must stay as it was.
        click(R.id.cv_add_layer);
        click(R.id.iv_paint);
        // One plus step gives size 31 and one alpha minus step gives 252 on the 0–255 bar. 252 /
        // 255 is 98.8 %, which is shown as 99%.
        click(dialog().findViewById(R.id.paint_size_plus));
        assertEquals("31", ((TextView) dialog().findViewById(R.id.tv_paint_size)).getText().toString());
        click(dialog().findViewById(R.id.paint_alpha_minus));
        assertEquals("99%", ((TextView) dialog().findViewById(R.id.tv_paint_alpha)).getText().toString());
        assertEquals(252, ((SeekBar) dialog().findViewById(R.id.sb_paint_alpha)).getProgress());
        dialog().dismiss();
        String top = ink(1);
        // 常规 pencil, 艺术 magic, 勾线 thick pencil, 肌理 crayon: the first brush of each category.
        String[] marks = {"Path [", "paint_magic", "paint_thick_pencil", "paint_crayon"};
        // The description accumulates, so each category's check only needs its own mark to have
        // appeared after its stroke.
        for (int category = 0; category < 4; category++) {
            pickBrush(category, 0);
            drag(40, 40, 140, 110);
            assertTrue(marks[category], ink(0).contains(marks[category]));
        }
        assertEquals(top, ink(1));
        // saved is a static flag on the activity, and it must read false after these strokes.
        assertFalse(Drawing2Activity.saved);
    }

    @Test
    public void texturedBrushesCutTheirStampsFromTexturesOfTheirOwn() {
        int[] textures = {R.drawable.paint_art, R.drawable.paint_carbon_pencil, R.drawable.paint_concrete,
                R.drawable.paint_crayon, R.drawable.paint_fire, R.drawable.paint_ganshua, R.drawable.paint_ink,
                R.drawable.paint_ink_paint, R.drawable.paint_jihao_pen, R.drawable.paint_leaf, R.drawable.paint_magic,
                R.drawable.paint_plant, R.drawable.paint_thick_pencil,
                R.mipmap.di_drawing2_paint_type_filter_0, R.mipmap.di_drawing2_paint_type_filter_1};
        Set<String> shapes = new HashSet<>();
        for (int texture : textures) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), texture);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Each texture's pixels are turned into one string. Set.add returns false on a repeat,
            // so two textures with identical pixels fail the test, which is named by the resource
            // entry.
            assertTrue(activity.getResources().getResourceEntryName(texture), shapes.add(Arrays.toString(pixels)));
        }
    }

    @Test
    public void smoothedBrushesDrawTheirStrokesUpToTheLiftPoint() {
        // 钢笔 draws ovals: the last one is by the lift point at (140, 110).
        pickBrush(0, 1);
        drag(40, 40, 140, 110);
        // The last drawn oval's centre must be within 4 px of the lift point.
        ShadowCanvas ink = ScreenTests.ink(layer(0));
        RectF last = ink.getDrawnOval(ink.getOvalPaintHistoryCount() - 1).oval;
        assertEquals(140, last.centerX(), 4);
        assertEquals(110, last.centerY(), 4);
        // 马克笔 and 水粉 stamp their textures, and their stamps reach it too.
        for (int brush = 2; brush <= 3; brush++) {
            pickBrush(0, brush);
            // Only the part of the description written by this stroke is parsed, starting from its
            // length before the drag. The regex reads each stamp's x and width, and x + width / 2
            // is that stamp's horizontal centre. For example, x = 120 with width 40 gives 140, and
            // the maximum over all stamps must be within 4 of 140.
            int from = ink.getDescription().length();
            drag(40, 40, 140, 110);
            Matcher stamp = Pattern.compile(" at \\(([0-9.]+),[0-9.]+\\) with height=[0-9.]+ and width=([0-9.]+)")
                    .matcher(ink.getDescription().substring(from));
            float reach = 0;
            while (stamp.find()) {
                reach = Math.max(reach, Float.parseFloat(stamp.group(1)) + Float.parseFloat(stamp.group(2)) / 2);
            }
            assertEquals(140, reach, 4);
        }
    }

    @Test
    public void eraserKeepsItsSizeWhenALayerIsAdded() {
        click(R.id.iv_eraser);
        // Releasing the bar at 60 sets the eraser size. After a layer is added, the last line
        // drawn on layer 0 must still have a stroke width of exactly 60.
        stopTracking(R.id.sb_eraser_size, 60);
        dialog().dismiss();
        ShadowLooper.idleMainLooper();
        click(R.id.cv_add_layer);
        drag(40, 40, 140, 110);
        ShadowCanvas ink = ScreenTests.ink(layer(0));
        assertEquals(60, ink.getDrawnLine(ink.getLinePaintHistoryCount() - 1).paint.getStrokeWidth(), 0);
    }

    @Test
    public void layerMeasuredWithoutASizeWaitsForOneAndExportsAnyBackground() {
        Drawing2View layer = new Drawing2View(activity);
        // With UNSPECIFIED 0 the layer gets no size, so there is nothing to export yet. After an
        // EXACTLY 80 measure, the export is 80 px wide even with a drawable background set.
        int none = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layer.measure(none, none);
        assertNull(layer.exportBitmap());
        int size = View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY);
        layer.measure(size, size);
        layer.setBgResource(R.drawable.black_border_corner);
        assertEquals(80, layer.exportBitmap().getWidth());
    }

    @Test
    public void penColourReachesTheBrush() {
        pickBrush(0, 3);
        click(R.id.iv_color);
        // The palette has 31 entries. Picking entry 2 shows its check and hides entry 0's, and the
        // next stroke with brush 3 must carry 0xfff53131.
        assertEquals(31, ((RecyclerView) dialog().findViewById(R.id.rv_paint_color)).getAdapter().getItemCount());
        click(item(R.id.rv_paint_color, 2));
        assertEquals(View.VISIBLE, item(R.id.rv_paint_color, 2).findViewById(R.id.v_chk).getVisibility());
        assertEquals(View.GONE, item(R.id.rv_paint_color, 0).findViewById(R.id.v_chk).getVisibility());
        dialog().dismiss();
        drag(40, 40, 140, 110);
        assertTrue(ink(0).contains("erased with 0xfff53131"));
    }

    @Test
    public void eraserRemovesAllOnlyAfterTheConfirmThenErases() {
        drag(40, 40, 140, 110);
        click(R.id.iv_eraser);
        Dialog eraser = dialog();
        // The first remove-all is declined, so the stroke stays and the eraser dialog stays open.
        // The second is confirmed, which removes the paths and closes the dialog.
        click(eraser.findViewById(R.id.eraser_dialog_remove_all));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ink(0).contains("Path ["));
        assertTrue(eraser.isShowing());
        click(eraser.findViewById(R.id.eraser_dialog_remove_all));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ink(0).contains("Path ["));
        assertFalse(eraser.isShowing());
        // The eraser is now the tool: a stroke rubs out and draws no path.
        drag(40, 40, 140, 110);
        assertFalse(ink(0).contains("Path ["));
    }

    @Test
    public void stickerIsMovedScaledAndDrawnIntoTheLayerOrDiscarded() {
        click(R.id.iv_emoji);
        // The emoji list has 148 entries. Entry 4 is the one later drawn as mipmap/sticker5.
        assertEquals(148, ((RecyclerView) dialog().findViewById(R.id.rv_emoji)).getAdapter().getItemCount());
        click(item(R.id.rv_emoji, 4));
        assertEquals(View.VISIBLE, view(R.id.layout_emoji).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_title).getVisibility());
        StickerView stickers = view(R.id.stick_view);
        Sticker sticker = stickers.getItems().get(0);
        // The sticker's content is taken as 120 × 120, and mapping that box through its matrix
        // gives its rectangle on screen.
        RectF box = new RectF(0, 0, 120, 120);
        sticker.getMatrix().mapRect(box);
        // Drag the body, then the corner handle outwards, which scales it up about its centre.
        drag(box.centerX(), box.centerY(), box.centerX() + 20, box.centerY() + 10);
        // The body drag moved the sticker by (20, 10), so box.right + 20, box.bottom + 10 is its
        // new corner, where the scale handle is.
        drag(box.right + 20, box.bottom + 10, box.right + 50, box.bottom + 40);
        RectF moved = new RectF(0, 0, 120, 120);
        sticker.getMatrix().mapRect(moved);
        // Scaling keeps the centre in place, so the centre shows only the body drag's 20 px shift.
        // The width must grow by more than 1.3×.
        assertEquals(box.centerX() + 20, moved.centerX(), 0.5f);
        assertTrue(moved.width() > box.width() * 1.3f);
        // Where the handle lies over the sticker, pressing it still scales rather than moves.
        drag(moved.right - 10, moved.bottom - 10, moved.right + 20, moved.bottom + 20);
        RectF grown = new RectF(0, 0, 120, 120);
        sticker.getMatrix().mapRect(grown);
        assertEquals(moved.centerX(), grown.centerX(), 0.5f);
        assertTrue(grown.width() > moved.width());
        // A tap beside the sticker hides its frame; a tap on it shows the frame again at once.
        tap(5, 5);
        // The flag is cleared so the check below sees only the invalidation caused by the second
        // tap.
        shadowOf(stickers).clearWasInvalidated();
        tap(grown.centerX(), grown.centerY());
        assertTrue(shadowOf(stickers).wasInvalidated());
        click(R.id.iv_emoji_done);
        // Done draws the sticker into layer 0 under its matrix and empties the sticker view.
        assertTrue(ink(0).contains("mipmap/sticker5 transformed by Matrix"));
        assertTrue(stickers.getItems().isEmpty());
        assertEquals(View.VISIBLE, view(R.id.layout_title).getVisibility());
        assertFalse(Drawing2Activity.saved);

        // A second sticker is placed and then closed, which must leave the layer's description
        // unchanged.
        String before = ink(0);
        click(R.id.iv_emoji);
        click(item(R.id.rv_emoji, 0));
        click(R.id.iv_emoji_close);
        assertTrue(stickers.getItems().isEmpty());
        assertEquals(before, ink(0));
    }

    @Test
    public void shapeDialogDrawsTheChosenHollowShape() {
        click(R.id.iv_shape);
        // This ticks the hollow option before a shape is picked.
        dialog().findViewById(R.id.shape_dialog_check).performClick();
        assertTrue(((CheckBox) dialog().findViewById(R.id.shape_dialog_check)).isChecked());
        click(item(R.id.rv_shape, 3));
        assertEquals(View.VISIBLE, item(R.id.rv_shape, 3).findViewById(R.id.v_chk).getVisibility());
        dialog().dismiss();
        // A drag that starts and ends at one point still draws the shape. The regex needs nine
        // "Point(...), " entries followed by one more Point, so at least ten points.
        drag(100, 100, 100, 100);
        // A star: five outer and five inner points.
        assertTrue(ink(0).matches("(?s).*Path \\[(Point\\([^)]*\\), ){9}Point.*"));
    }

    @Test
    public void backgroundTakesAColourWithItsAlphaOrAPaper() {
        click(R.id.iv_background);
        // 50 on the alpha bar shows 50%. Entry 3's colour is then stored with alpha 127, which is
        // 255 × 50 / 100 in integer arithmetic.
        stopTracking(R.id.sb_bg_color_alpha, 50);
        assertEquals("50%", ((TextView) dialog().findViewById(R.id.background_color_dialog_alpha)).getText().toString());
        click(item(R.id.rv_bg_color, 3));
        assertEquals(Color.argb(127, 0xf5, 0x31, 0x31), layer(0).getBgColor());
        // Picking paper 2 replaces the colour: the layer gets bigpaper2 as a BitmapDrawable
        // background, and the colour entry's check is hidden.
        click(item(R.id.rv_bg_image, 2));
        assertEquals(R.mipmap.bigpaper2, layer(0).getBgResource());
        assertTrue(layer(0).getBackground() instanceof BitmapDrawable);
        assertEquals(View.GONE, item(R.id.rv_bg_color, 3).findViewById(R.id.v_chk).getVisibility());
        assertFalse(Drawing2Activity.saved);
    }

    @Test
    public void importedImageIsDrawnIntoTheLayerOrDiscarded() throws Exception {
        // Done draws the picked photo's bitmap into layer 0 under its matrix and hides the image
        // bar. Closing a second import leaves no stickers and the layer unchanged.
        File file = pickImage(R.id.iv_image);
        assertEquals(View.VISIBLE, view(R.id.layout_image).getVisibility());
        click(R.id.iv_image_done);
        assertTrue(ink(0).contains("Bitmap for file:" + file.getPath() + " transformed by Matrix"));
        assertEquals(View.GONE, view(R.id.layout_image).getVisibility());

        String before = ink(0);
        pickImage(R.id.iv_image);
        click(R.id.iv_image_close);
        assertTrue(((StickerView) view(R.id.stick_view)).getItems().isEmpty());
        assertEquals(before, ink(0));
    }

    @Test
    public void importWithoutStorageAccessTellsWhyAndOpensNoGallery() {
        click(R.id.iv_image);
        // With no permissions granted, tapping import starts a page for result, and the test
        // answers it with RESULT_CANCELED.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("此功能需要存储和相机权限", ShadowToast.getTextOfLatestToast());
        // Only settings pages may open, never the gallery.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
        assertEquals(View.GONE, view(R.id.layout_image).getVisibility());
    }

    @Test
    public void tracingOverlayIsMovedOnlyWhenAskedAndNeverDrawn() throws Exception {
        pickImage(R.id.iv_facsimile);
        // While tracing is open, the sticker button is refused with a toast.
        assertEquals(View.VISIBLE, view(R.id.layout_facsimile).getVisibility());
        click(R.id.iv_emoji);
        assertEquals("请先退出临摹模式", ShadowToast.getTextOfLatestToast());
        View overlay = view(R.id.stick_view_2);
        // A tap beside the picture fixes it, so the finger draws on the layer under it.
        drag(5, 5, 5, 5);
        // Once the overlay is disabled, the next stroke reaches layer 0. Change-location enables
        // it again, and closing the mode hides the bar without the photo ever entering layer 0.
        assertFalse(overlay.isEnabled());
        drag(40, 40, 140, 110);
        assertTrue(ink(0).contains("Path ["));
        click(R.id.iv_facsimile_change_location);
        assertTrue(overlay.isEnabled());
        click(R.id.iv_facsimile_close);
        assertEquals(View.GONE, view(R.id.layout_facsimile).getVisibility());
        assertFalse(ink(0).contains("Bitmap for file:"));
    }

    @Test
    public void layersPanelAddsSelectsRenamesAndSetsAlpha() {
        click(R.id.iv_layer);
        assertEquals(View.VISIBLE, view(R.id.layout_tool_layer).getVisibility());
        click(R.id.cv_add_layer);
        // The added layer is titled by its count.
        assertEquals("图层2", layer(1).getTitle());
        clickRow(1, R.id.layout_item);
        assertTrue(layer(1).isEnabled());
        assertFalse(layer(0).isEnabled());

        // An empty name is refused with a toast and the title is kept; a real name replaces it.
        rename(1, "");
        assertEquals("请输入图层名称", ShadowToast.getTextOfLatestToast());
        assertEquals("图层2", layer(1).getTitle());
        rename(1, "天空");
        assertEquals("天空", layer(1).getTitle());

        clickRow(1, R.id.iv_alpha);
        // 40 on the bar gives layer alpha 0.4, shown as 40% in the row.
        stopTracking(R.id.sb_alpha, 40);
        click(dialog().findViewById(R.id.tv_done));
        assertEquals(0.4f, layer(1).getAlpha(), 0.001f);
        assertEquals("40%", ((TextView) item(layerRows(), 1).findViewById(R.id.tv_alpha)).getText().toString());
        click(R.id.iv_layer);
        assertEquals(View.GONE, view(R.id.layout_tool_layer).getVisibility());
    }

    @Test
    public void layersMoveKeepingTheirPapersAndAreDeletedAfterTheConfirm() {
        click(R.id.iv_background);
        // Paper 2 is set on the first layer before a second one is added, so that papered layer
        // can be followed as it moves.
        click(item(R.id.rv_bg_image, 2));
        dialog().dismiss();
        click(R.id.cv_add_layer);
        Drawing2View papered = layer(0);
        // Rows line up with layer indexes, so row 0's right arrow moves layer 0 to index 1.
        clickRow(0, R.id.iv_right);
        assertEquals(papered, layer(1));
        assertEquals("图层2", layer(0).getTitle());
        // The paper stays with its layer: selecting it highlights that paper again.
        clickRow(1, R.id.layout_item);
        click(R.id.iv_background);
        // The check view's background comes from the checked drawable, which shows paper 2 is
        // highlighted again for the selected layer.
        assertEquals(R.drawable.di_drawing2_item_bg_chk,
                shadowOf(item(R.id.rv_bg_image, 2).findViewById(R.id.bg_image_item_v_chk).getBackground()).getCreatedFromResId());
        dialog().dismiss();
        clickRow(1, R.id.iv_left);
        assertEquals(papered, layer(0));

        // Row 1 is now the added layer. Declining keeps both children; confirming removes that
        // layer, leaving the papered one and a single row.
        clickRow(1, R.id.iv_delete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, ((FrameLayout) view(R.id.layout_layers)).getChildCount());
        clickRow(1, R.id.iv_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ((FrameLayout) view(R.id.layout_layers)).getChildCount());
        assertEquals(papered, layer(0));
        assertEquals(1, layerRows().getAdapter().getItemCount());
    }

    @Test
    public void saveWritesTheLayersInOrderToTheAlbumAndStays() throws IOException {
        // The stroke at (20, 20) goes on layer 0 and the one at (200, 200) on the selected layer
        // 1. In the saved description, layer 0's point must come first.
        drag(20, 20, 30, 30);
        click(R.id.cv_add_layer);
        clickRow(1, R.id.layout_item);
        drag(200, 200, 210, 210);
        Bitmap written = save();
        assertTrue(Drawing2Activity.saved);
        assertFalse(activity.isFinishing());
        String saved = shadowOf(SavedAlbumBitmap.bitmap).getDescription();
        int first = saved.indexOf("Point(20.0,20.0");
        assertTrue(first > 0 && saved.indexOf("Point(200.0,200.0") > first);
        // The album entry read back must have layer 0's size.
        assertEquals(layer(0).getWidth(), written.getWidth());
        assertEquals(layer(0).getHeight(), written.getHeight());
    }

    @Test
    public void backClosesTheOpenModeFirstThenLeavesWhenSaved() {
        click(R.id.iv_emoji);
        click(item(R.id.rv_emoji, 0));
        click(R.id.iv_back);
        // The first back closes the sticker mode and drops its sticker without leaving; the second
        // back leaves.
        assertEquals(View.GONE, view(R.id.layout_emoji).getVisibility());
        assertTrue(((StickerView) view(R.id.stick_view)).getItems().isEmpty());
        assertFalse(activity.isFinishing());
        click(R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unsavedDrawingAsksBeforeLeaving() {
        drag(40, 40, 140, 110);
        click(R.id.iv_back);
        // After a stroke, back asks first. Declining stays on the screen, and confirming leaves.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(R.id.iv_back);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedOrHiddenLayerTakesNoStrokesAndHiddenLayersAreNotSaved() throws IOException {
        clickRow(0, R.id.iv_lock);
        assertTrue(layer(0).isLocked());
        // saved is set beforehand, so its staying true shows that a stroke refused by the locked
        // layer does not clear it.
        Drawing2Activity.saved = true;
        drag(40, 40, 140, 110);
        assertFalse(ink(0).contains("Path ["));
        assertTrue(Drawing2Activity.saved);
        clickRow(0, R.id.iv_lock);
        drag(40, 40, 140, 110);
        assertTrue(ink(0).contains("Path ["));

        click(R.id.cv_add_layer);
        // Layer 0 holds the only path. Hiding it leaves the save without "Path [", and showing it
        // again brings the path back into the next save.
        clickRow(0, R.id.iv_visibility);
        assertEquals(View.GONE, layer(0).getVisibility());
        save();
        assertFalse(shadowOf(SavedAlbumBitmap.bitmap).getDescription().contains("Path ["));
        clickRow(0, R.id.iv_visibility);
        save();
        assertTrue(shadowOf(SavedAlbumBitmap.bitmap).getDescription().contains("Path ["));
    }
}
