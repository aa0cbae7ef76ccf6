/*
 * Draws a speed- and pressure-sensitive stroke by stamping a color-tinted texture along a smoothed
 * curve. onTouchDown starts a stroke and sets its first width. Each onTouchMove takes a width from
 * stylus pressure or, for other tools, from movement speed, feeds the point to the QuadSmoother,
 * samples the curve into smoothedPoints with an alpha derived from width, and redraws. onTouchUp
 * adds an end point, samples two more curve spans, draws, and empties both point lists. Calls must
 * come in down, move..., up order, because each step reads the lastEventPoint, rawPoints and curve
 * state left by the one before.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.symerel.drawinglib.R;

import java.util.ArrayList;

/**
 * 滤镜画笔
 */
public class FilterBrush {

    /**
     * Curve samples that drawStroke stamps, each with width and alpha; it grows for the whole
     * stroke and is emptied on down and up.
     */
    private final ArrayList<StrokePoint> smoothedPoints = new ArrayList<>();
    /**
     * Touch points of the current stroke; only its size is read, to choose between starting and
     * extending the curve.
     */
    private final ArrayList<StrokePoint> rawPoints = new ArrayList<>();
    /**
     * Speed from the previous move event, given 0.4 weight in computeWidth; reset to 0 at stroke
     * start.
     */
    private double smoothedSpeed;
    private StrokePoint lastEventPoint = new StrokePoint(0, 0);
    private final QuadSmoother curve = new QuadSmoother();
    private final Rect sourceRect = new Rect();
    private final RectF destRect = new RectF();
    private final Bitmap brushBitmap;
    private double lastWidth;
    private Paint paint;
    private float baseWidth; // 钢笔基本宽

    /**
     * @param context 上下文
     * @param color 颜色
     * @param width 画笔粗细
     */
    public FilterBrush(Context context, int color, int width) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.FILL);
        baseWidth = width;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.di_drawing2_paint_type_filter_1);
        brushBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Color.rgb rebuilds the color with full alpha, so any alpha in the color argument is
        // dropped from the stamp.
        brushBitmap.eraseColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));

        Canvas canvas = new Canvas();
        canvas.setBitmap(brushBitmap);

        Paint paint = new Paint();
        // DST_IN multiplies the solid fill by the texture's alpha, leaving the texture's shape in
        // the brush color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // Only the top-left quarter of the texture in each direction is stamped; for example, a
        // 200x200 texture gives the source rect (0,0)-(50,50).
        sourceRect.set(0, 0, brushBitmap.getWidth() / 4, brushBitmap.getHeight() / 4);
    }


    /**
     * 根据速度计算当前点的宽度，越快越细，越慢越粗
     *
     * @param speed          Speed
     * @param lastSmoothedSpeed Last smoothed Speed
     */
    private double computeWidth(double speed, double lastSmoothedSpeed) {
        // Equals baseWidth * 3^-(0.6*speed + 0.4*lastSmoothedSpeed), so speed 0 keeps baseWidth,
        // and speed 1 after a speed of 0 gives about 0.52 of it (10 becomes about 5.2).
        return baseWidth * Math.exp(Math.log(3) * -(0.6 * speed + 0.4 * lastSmoothedSpeed));
    }

    private void clearPoints() {
        rawPoints.clear();
        smoothedPoints.clear();
    }

    private void drawSegment(Canvas canvas, double fromx, double fromy, double fromWidth, double fromAlpha,
                             double tox, double toy, double toWidth, int toAlpha, Paint paint) {

        // One stamp per 1, 2 or 3 px of distance when the constructor width is under 6, 6 to 60,
        // or over 60, plus one; for example, a 10 px segment at width 20 gives 10/2+1 = 6 stamps,
        // starting at the from point and stopping one step short of the to point, where the next
        // segment begins.
        int step = (int) (Math.hypot(fromx - tox, fromy - toy) / (paint.getStrokeWidth() < 6 ? 1 : (paint.getStrokeWidth() > 60 ? 3 : 2))) + 1;

        double x_step = (tox - fromx) / step;
        double y_step = (toy - fromy) / step;
        double width_step = (toWidth - fromWidth) / step;
        // Alpha steps in fractions, so it changes smoothly even where it differs by less than the
        // stamp count.
        double alpha_step = (toAlpha - fromAlpha) / step;

        for (int i = 0; i < step; i++) {
            // Width never drops below 1.5 px, so even the zero-width finger tail leaves visible
            // stamps.
            if (fromWidth < 1.5)
                fromWidth = 1.5;
            destRect.set((float) (fromx - fromWidth / 2), (float) (fromy - fromWidth / 2),
                (float) (fromx + fromWidth / 2), (float) (fromy + fromWidth / 2));
            // Paint alpha is a third of the point alpha, so at most 85 given the 255 cap on point
            // alpha.
            paint.setAlpha((int) (fromAlpha / 3));
            canvas.drawBitmap(brushBitmap, sourceRect, destRect, paint);

            fromx += x_step;
            fromy += y_step;
            fromWidth += width_step;
            fromAlpha += alpha_step;
        }
    }

    /**
     * Copies a curve sample into a new point and sets alpha to width*255/baseWidth/2, clamped to
     * 10..255; with base 10, width 8 gives 102, width 20 or more gives 255, and width 0 gives 10.
     */
    private StrokePoint withAlphaFromWidth(StrokePoint source) {
        StrokePoint strokePoint = new StrokePoint();
        strokePoint.x = source.x;
        strokePoint.y = source.y;
        strokePoint.width = source.width;
        int alpha = (int) (source.width * 255 / baseWidth / 2);

        if (alpha < 10) {
            alpha = 10;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        strokePoint.alpha = alpha;
        return strokePoint;
    }

    private StrokePoint lastPoint;

    private void addSamples(double distance) {
        // The cast applies to distance before dividing, giving one sample per 10 whole px plus
        // one, with t = 0, 1/steps, ... below 1; for example, 25.7 px gives steps 3 and t = 0,
        // 1/3, 2/3.
        int steps = (int) distance / 10 + 1;
        double step = 1.0 / steps;
        for (double t = 0; t < 1; t += step) {
            final StrokePoint newPoint = curve.pointAt(t);
            smoothedPoints.add(withAlphaFromWidth(newPoint));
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

        // Each call stamps every segment from the first sample onward, not only the samples added
        // by the latest move.
        lastPoint = smoothedPoints.get(0);

        for (int i = 1; i < smoothedPoints.size(); i++) {
            StrokePoint point = smoothedPoints.get(i);
            // 跳过重合的点
            if (lastPoint.x != point.x || lastPoint.y != point.y) {
                drawSegment(canvas, lastPoint.x, lastPoint.y, lastPoint.width, lastPoint.alpha, point.x, point.y, point.width, point.alpha, paint);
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
        // Each stroke gets its own Paint, copied from the previous one with its settings, so
        // drawSegment's setAlpha calls change only this copy.
        paint = new Paint(paint);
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

        // Only the down point is stored so far, so the curve is started from it and this point,
        // and smoothedSpeed stays at the 0 set on down; for example, a first move of 50 px gives
        // speed 1 and a width of about 0.52*baseWidth.
        if (rawPoints.size() < 2) {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                lastWidth = event.getPressure() * baseWidth;
            } else {
                lastWidth = computeWidth(speed, smoothedSpeed);
            }
            newEventPoint.width = (float) lastWidth;
            curve.reset(lastEventPoint, newEventPoint);
        } else {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                lastWidth = event.getPressure() * baseWidth;
            } else {
                lastWidth = computeWidth(speed, smoothedSpeed);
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
            // Finger strokes end at width 0, which tapers the tail.
            lastPoint.width = 0;
        }

        rawPoints.add(lastPoint);
        curve.addPoint(lastPoint);

        // Both tail spans use one sample count taken from the final event distance.
        int steps = (int) eventDist / 10 + 1;
        final double step = 1 / (double) steps;
        double t = 0;
        for (; t < 1; t += step) {
            final StrokePoint newPoint = curve.pointAt(t);
            smoothedPoints.add(withAlphaFromWidth(newPoint));
        }
        // After shiftPoints, the same t range is sampled again, adding a second span of samples at
        // the end of the stroke.
        curve.shiftPoints();
        for (t = 0; t < 1; t += step) {
            final StrokePoint newPoint = curve.pointAt(t);
            smoothedPoints.add(withAlphaFromWidth(newPoint));
        }

        // The stroke is drawn once more with its tail, then both point lists are emptied.
        drawStroke(canvas);
        clearPoints();

    }
}
