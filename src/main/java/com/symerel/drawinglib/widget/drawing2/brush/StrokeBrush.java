/*
 * Erases along a touch path with one transparent paint. beginStroke records the start point. Each
 * drawStroke draws a round-capped line from that point to the event's point and then moves the
 * start there, so beginStroke must come first.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

public class StrokeBrush {
    private float startX;
    private float startY;
    private Paint paint;
    public StrokeBrush(int strokeWidth){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Alpha 0 under DST_IN scales the canvas alpha to zero along the line, clearing it.
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setDither(true);
    }

    public void beginStroke(MotionEvent event){
        startX = event.getX();
        startY = event.getY();
    }

    public void drawStroke(MotionEvent event, Canvas canvas){
        canvas.drawLine(startX, startY, event.getX(), event.getY(),paint);
        startX = event.getX();
        startY = event.getY();

    }
}
