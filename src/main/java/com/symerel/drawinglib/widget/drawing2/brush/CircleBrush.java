/*
 * Draws one circle, filled or outlined, centred on the touch point of each event passed to
 * drawDot; the paint is set once in the constructor.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * 画笔：圆形笔
 */

public class CircleBrush {
    private Paint paint;
    private int radius;

    /**
     * @param color       颜色int值
     * @param radius      圆的直径（绘制时取一半作半径）
     * @param strokeWidth 笔触宽度
     * @param strokeOption true:Paint.Style.STROKE,笔触有线条的宽度
     */
    public CircleBrush(int color, int radius, int strokeWidth,boolean strokeOption) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // With FILL the stroke width has no visible effect; with STROKE the outline straddles the
        // circle edge, widening it by half the stroke width.
        paint.setStyle(strokeOption? Paint.Style.STROKE:Paint.Style.FILL);
        this.radius = radius;
    }

    public void drawDot(MotionEvent event, Canvas c) {
        c.drawCircle(event.getX(), event.getY(), radius/2.0f, paint);
    }
}
