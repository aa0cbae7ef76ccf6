/*
 * Draws one equilateral triangle, filled or outlined, centred on each event's touch point, using a
 * Paint fixed at construction.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * 画笔：三角笔
 */

public class TriangleBrush {
    private Paint paint;
    private int size;

    /**
     * @param color       颜色int值
     * @param size        图形直径
     * @param strokeWidth 笔触宽度
     * @param strokeOption 填充还是描边|style: stroke=描边|fill=填充
     */
    public TriangleBrush(int color, int size, int strokeWidth,boolean strokeOption) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(strokeOption? Paint.Style.STROKE:Paint.Style.FILL);
        this.size=size;
    }

    public void drawTriangle(MotionEvent event, Canvas c){
        float x=event.getX();
        float y=event.getY();

        Path path = new Path();
        // Side length is size; the base lies size/2*tan30°, about 0.29*size, below the touch and
        // the apex size/2/cos30°, about 0.58*size, above it, so the touch is the triangle's
        // centre: size 60 puts the base 17.3 below and the apex 34.6 above.
        path.moveTo(x-size/2.0f, y+size / 2.0f * (float) Math.tan(Math.PI / 6));
        path.lineTo(x+size / 2.0f, y+size / 2.0f * (float) Math.tan(Math.PI / 6));
        path.lineTo(x, y-size / 2.0f / (float) Math.cos(Math.PI / 6));
        path.close();
        c.drawPath(path,paint);
    }
}
