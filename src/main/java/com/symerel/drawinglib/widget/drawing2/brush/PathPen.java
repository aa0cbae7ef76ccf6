/*
 * Draws a polyline of straight segments through the touch points: onTouchDown resets the path and
 * moves to the down point, and each onTouchMove appends a line and strokes the path onto the
 * canvas.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * 以折线连接触点的钢笔
 */

public class PathPen {
    private Paint paint;
    private Path path;

    /**
     * 初始化画笔信息
     *
     * @param color 画笔color
     * @param width 画笔粗细
     */
    public PathPen(int color, int width) {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void onTouchDown(MotionEvent event){
        path.reset();
        float cx = event.getX();
        float cy = event.getY();
        path.moveTo(cx, cy);
    }


    public void onTouchMove(MotionEvent event,Canvas canvas){
        float cx = event.getX();
        float cy = event.getY();
        path.lineTo(cx,cy);
        // The full path is stroked on every move, so earlier segments are drawn again each time.
        canvas.drawPath(path, paint);
    }
}
