/*
 * Draws one square of side size, centered on the event point passed to drawSquare, with the paint
 * set up at construction.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * 正方形画笔
 */

public class SquareBrush {
    private Paint paint;
    private int size;  // 边长
    public SquareBrush(int color, int size, int strokeWidth, boolean isFill) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(isFill? Paint.Style.STROKE : Paint.Style.FILL);
        this.size = size;
    }

    public void drawSquare(MotionEvent event,Canvas canvas){
        float cx = event.getX();
        float cy = event.getY();
        // size/2f keeps the half side fractional, so an odd size such as 5 spans 2.5 px on each
        // side of the point.
        canvas.drawRect(cx-size/2f,cy-size/2f,
            cx+size/2f,cy+size/2f,paint);
    }
}
