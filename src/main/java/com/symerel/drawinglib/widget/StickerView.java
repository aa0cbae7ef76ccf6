/*
 * Draws a list of Sticker objects in insertion order and lets the user select one and drag it, or
 * rotate and scale it, with one finger. A press picks the sticker and a mode: the rotate handle
 * gives rotate, and the sticker body gives drag. Each move passes the finger's delta since the
 * previous event to that sticker, and a lift or cancel clears the mode. A press on empty space, or
 * disabling the view, hides the selected sticker's frame and drops the selection.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸视图
 */
public class StickerView extends View {

    /**
     * Drawn in list order, so later stickers appear on top of earlier ones.
     */
    private List<Sticker> items = new ArrayList<Sticker>();
    private Sticker selectedItem;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;  // 拖动
    private static final int MODE_ROTATE = 2; // 缩放旋转
    /**
     * Set only by a press that hits a sticker and reset to MODE_NONE on lift or cancel.
     */
    private int touchMode;

    /**
     * Each move measures its delta from this point, not from where the press began.
     */
    private float lastTouchX;
    private float lastTouchY;


    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化添加贴纸
     */
    public void addSticker(Bitmap bitmap) {
        // The new sticker becomes the selection without a setFrameVisible call; only the previous
        // sticker's frame is hidden.
        Sticker sticker = new Sticker(getContext(), bitmap, this);
        items.add(sticker);

        if (selectedItem != null) {
            selectedItem.setFrameVisible(false);
        }
        selectedItem = sticker;

        this.invalidate();
    }


    /**
     * Returns the list itself, not a copy; changes made through it show on the next redraw.
     */
    public List<Sticker> getItems() {
        return items;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Sticker sticker : items) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled view consumes nothing, so touches go to the views beneath it.
        if (!isEnabled()) return false;

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 轮询所有贴纸，检查是否有contain点击位置也可
                for (int i = 0; i < items.size(); i++) {
                    Sticker item = items.get(i);

                    // The handle wins where it overlaps the sticker, so pressing it always
                    // rotates and scales.
                    if (item.isInRotateHandle(x, y)) {//检查旋转手势
                        if (selectedItem != null) {
                            selectedItem.setFrameVisible(false);
                        }
                        selectedItem = item;
                        selectedItem.setFrameVisible(true);
                        touchMode = MODE_ROTATE;
                        lastTouchX = x;
                        lastTouchY = y;
                    } else if (item.containsPoint(x, y)) {//检查拖拽手势
                        if (selectedItem != null) {
                            selectedItem.setFrameVisible(false);
                        }
                        selectedItem = item;
                        selectedItem.setFrameVisible(true);
                        touchMode = MODE_DRAG;
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }
                // A tap that changes the selection shows it at once, before any move.
                invalidate();

                // 用户在空白区域点击，取消选中贴纸
                if (touchMode == MODE_NONE && selectedItem != null) {
                    // touchMode is still MODE_NONE here only when no sticker was hit, because each
                    // earlier lift or cancel reset it.
                    selectedItem.setFrameVisible(false);
                    selectedItem = null;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, a last point of (100, 100) and a new one of (104, 97) move the
                // sticker by (4, -3).
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                switch (touchMode) {
                    case MODE_DRAG:// 拖拽贴纸移动
                        if (selectedItem != null) {
                            selectedItem.translate(dx, dy);
                            invalidate();
                        }
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MODE_ROTATE:// 旋转贴纸

                        if (selectedItem != null) {
                            // Only the raw delta is passed; Sticker turns it into an angle and a
                            // scale.
                            selectedItem.rotateAndScale(dx, dy);
                            invalidate();
                        }

                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the mode is cleared; the selection and its frame stay until a press on
                // empty space.
                touchMode = MODE_NONE;
                break;
        }


        // Every event is consumed while enabled, including presses on empty space.
        return true;
    }

    /**
     * Disabling hides the frame and drops the selection. Enabling again restores neither.
     */
    @Override
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);
        if (!enabled){
            if (selectedItem!=null){
                selectedItem.setFrameVisible(false);
                selectedItem = null;
                invalidate();
            }
        }
    }
}
