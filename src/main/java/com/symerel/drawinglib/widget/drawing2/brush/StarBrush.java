/*
 * Draws a five-pointed star centered on the event point, with outer points at radius size/2 and
 * inner corners at size/4, joined into one closed path.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * 五角星画笔
 */

public class StarBrush {
    private int size;
    private Paint paint;
    public StarBrush(int color, int size, int strokeWidth, boolean isFill) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(isFill? Paint.Style.STROKE : Paint.Style.FILL);
        this.size = size;
    }

    public void drawStar(MotionEvent event,Canvas canvas){
        float cx = event.getX();
        float cy = event.getY();
        Path p5 = new Path();
        float r = size/2f;
        float nr = size/4f;//内角半径
        // Sine is negated because canvas y grows downward, so angles turn counterclockwise on
        // screen; the path starts at the outer point at 18 degrees.
        p5.moveTo((float)Math.cos(18/180f*Math.PI)*r + cx,-(float)Math.sin(18/180f*Math.PI)*r + cy);
        // Outer points fall at 18, 90, 162, 234 and 306 degrees, each followed by an inner corner
        // 36 degrees later; 90 degrees is the top point, at cy - size/2, and the first lineTo
        // repeats the start point.
        for(int i = 0;i<5;i++){
            int angle = i*72;
            double outer = (angle + 18)/180f*Math.PI;
            p5.lineTo((float)Math.cos(outer)*r + cx,-(float)Math.sin(outer)*r + cy);//外点
            double inner = (angle + 54)/180f*Math.PI;
            p5.lineTo((float)Math.cos(inner)*nr + cx,-(float)Math.sin(inner)*nr + cy);//内点,nr
        }
        p5.close();
        canvas.drawPath(p5,paint);
    }
}
