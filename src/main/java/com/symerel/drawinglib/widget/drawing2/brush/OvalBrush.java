/*
 * Draws a speed- and pressure-sensitive stroke as a chain of filled ovals, taller than wide, along
 * a smoothed curve. onTouchDown sets the starting width. Each onTouchMove takes a width from
 * stylus pressure or from speed, extends the QuadSmoother, samples it into smoothedPoints and
 * redraws. onTouchUp adds an end point, samples two more spans, draws, and empties the point
 * lists. The calls need down, move..., up order, because each reads the lastEventPoint, rawPoints
 * and curve state left by the one before.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * 钢笔画笔
 */

public class OvalBrush {
    private final ArrayList<StrokePoint> smoothedPoints = new ArrayList<>();
    private final ArrayList<StrokePoint> rawPoints = new ArrayList<>();
    private double smoothedSpeed;
    private StrokePoint lastEventPoint = new StrokePoint(0, 0);
    private final QuadSmoother curve = new QuadSmoother();
    private double lastWidth;
    private Paint paint;
    private float baseWidth; // 钢笔基本宽

    /**
     * @param color 颜色
     * @param width 画笔粗细
     */
    public OvalBrush(int color, int width) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.FILL);
        baseWidth = width;
    }


    /**
     * 根据速度计算当前点的宽度，越快越细，越慢越粗
     *
     * @param speed          Speed
     * @param lastSmoothedSpeed Last smoothed Speed
     */
    private double computeWidth(double speed, double lastSmoothedSpeed, float baseWidth) {
        // The baseWidth parameter hides the field, and both callers pass the field; the result is
        // baseWidth * 3^-(0.6*speed + 0.4*lastSmoothedSpeed), so base 10 at speed 1 after a speed
        // of 0 gives about 5.2.
        return baseWidth * Math.exp(Math.log(3) * -(0.6 * speed + 0.4 * lastSmoothedSpeed));
    }

    private void clearPoints() {
        rawPoints.clear();
        smoothedPoints.clear();
    }

    private void drawDot(Canvas canvas, double fromx, double fromy, double fromWidth, double tox,
                         double toy, double toWidth, Paint paint) {

        // One oval per 2, 3 or 4 px of distance when the constructor width is under 6, 6 to 60, or
        // over 60, plus one; for example, 12 px at width 20 gives 12/3+1 = 5 ovals.
        double distance = Math.hypot(fromx - tox, fromy - toy);
        int step;
        if (paint.getStrokeWidth() < 6) {
            step = (int) (distance / 2) + 1;
        } else step = paint.getStrokeWidth() > 60 ? (int) (distance / 4) + 1
                : (int) (distance / 3) + 1;

        double x_step = (tox - fromx) / step;
        double y_step = (toy - fromy) / step;
        double width_step = (toWidth - fromWidth) / step;

        for (int i = 0; i < step; i++) {
            RectF oval;
            oval = new RectF();
            // Each oval is half as wide as it is tall and centered on the point, so width 10 gives
            // a 5 x 10 px oval; no minimum width applies.
            oval.set((float) (fromx - fromWidth / 4), (float) (fromy - fromWidth / 2),
                (float) (fromx + fromWidth / 4), (float) (fromy + fromWidth / 2));
            canvas.drawOval(oval, paint);
            fromx += x_step;
            fromy += y_step;
            fromWidth += width_step;
        }
    }

    private StrokePoint lastPoint;

    private void addSamples(double distance) {
        int steps = (int) distance / 10 + 1;
        double step = 1.0 / steps;
        for (double t = 0; t < 1; t += step) {
            final StrokePoint newPoint = curve.pointAt(t);
            // Samples are stored as curve.pointAt returns them, with no per-point alpha, so every
            // oval uses the paint's color as set.
            smoothedPoints.add(newPoint);
        }
    }

    /**
     * 绘制一个线条
     *
     * @param canvas 画布
     */
    public void drawStroke(Canvas canvas) {
        if (smoothedPoints == null || smoothedPoints.size() < 2) {
            return;
        }
        // Each call redraws every segment from the first sample onward.
        lastPoint = smoothedPoints.get(0);
        for (int i = 1; i < smoothedPoints.size(); i++) {
            StrokePoint point = smoothedPoints.get(i);
            if (lastPoint.x != point.x || lastPoint.y != point.y) {
                drawDot(canvas, lastPoint.x, lastPoint.y, lastPoint.width, point.x, point.y,
                    point.width, paint);
            }
            lastPoint = point;
        }
    }

    /**
     * 开始一个笔画
     *
     * @param event 事件
     */
    public void onTouchDown(MotionEvent event) {
        rawPoints.clear();
        smoothedPoints.clear();
        StrokePoint newEventPoint = new StrokePoint(event.getX(), event.getY());

        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            lastWidth = event.getPressure() * baseWidth;
        } else {
            // With no movement yet, non-stylus strokes start at 0.8 of baseWidth.
            lastWidth = baseWidth * 0.8;
        }
        newEventPoint.width = (float) lastWidth;
        smoothedSpeed = 0;
        rawPoints.add(newEventPoint);
        lastEventPoint = newEventPoint;
    }

    /**
     * 将新增加的点添加到屏幕上
     *
     * @param event  事件
     * @param canvas 画布
     */
    public void onTouchMove(MotionEvent event, Canvas canvas) {
        StrokePoint newEventPoint = new StrokePoint(event.getX(), event.getY());
        double eventDist = Math.hypot(newEventPoint.x - lastEventPoint.x,
            newEventPoint.y - lastEventPoint.y);
        double speed = eventDist * 0.02f; // 1 / 50.0

        // Second point of the stroke: the curve starts from the down point and this one, and
        // smoothedSpeed stays at the 0 set on down.
        if (rawPoints.size() < 2) {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                lastWidth = event.getPressure() * baseWidth;
            } else {
                lastWidth = computeWidth(speed, smoothedSpeed, baseWidth);
            }
            newEventPoint.width = (float) lastWidth;
            curve.reset(lastEventPoint, newEventPoint);
        } else {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                lastWidth = event.getPressure() * baseWidth;
            } else {
                lastWidth = computeWidth(speed, smoothedSpeed, baseWidth);
            }
            // Stored after computeWidth, so the width weighs this speed against the last one.
            smoothedSpeed = speed;
            newEventPoint.width = (float) lastWidth;
            curve.addPoint(newEventPoint);
        }

        rawPoints.add(newEventPoint);
        addSamples(eventDist);
        lastEventPoint = newEventPoint;
        drawStroke(canvas);
    }

    /**
     * 结束路径
     *
     * @param event 事件
     */
    public void onTouchUp(MotionEvent event, Canvas canvas) {
        lastPoint = new StrokePoint(event.getX(), event.getY());
        double eventDist = Math.hypot(lastPoint.x - lastEventPoint.x,
            lastPoint.y - lastEventPoint.y);

        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            lastPoint.width = event.getPressure() * baseWidth;
        } else {
            // Finger strokes end at width 0, so the last ovals shrink toward zero size.
            lastPoint.width = 0;
        }

        rawPoints.add(lastPoint);
        curve.addPoint(lastPoint);

        // Both tail spans share one sample count from the final event distance: one per 10 whole
        // px, plus one.
        int steps = (int) eventDist / 10 + 1;
        final double step = 1 / (double) steps;
        double t = 0;
        for (; t < 1; t += step) {
            final StrokePoint newPoint = curve.pointAt(t);
            smoothedPoints.add(newPoint);
        }
        curve.shiftPoints();
        for (t = 0; t < 1; t += step) {
            final StrokePoint newPoint = curve.pointAt(t);
            smoothedPoints.add(newPoint);
        }
        // The stroke is drawn once more with its tail, then the point lists are cleared.
        drawStroke(canvas);
        clearPoints();
    }
}
