/*
 * Renders a pressure- or speed-sensitive stroke as many small textured stamps along a smoothed
 * curve. startStroke must come first: it clears both point lists and records the first input and
 * its width. Each continueStroke derives a width from stylus pressure or movement speed, feeds the
 * point to the QuadSmoother, samples the new curve segment into points and draws every point
 * gathered so far, so earlier stamps are drawn again on each call. endStroke adds a closing point,
 * samples the last two segments, draws and clears.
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
 * StrokeRenderer.java 笔触渲染器,用于管理和绘制笔触
 */

public class StrokeRenderer {

    //刷头
    private Paint paint;

    /**
     * Reference width: finger strokes start at 0.8 of it, stylus widths are pressure times it, and
     * alpha is scaled against it.
     */
    private float baseWidth;

    private double width;

    // 上一次的绘画速度,用来得到动态画线时画笔的粗细
    private double speed;

    // 笔触上一个点
    private StrokePoint lastPoint;

    // 存放曲线插值得到的点集合,每次startStroke()时清空
    private final ArrayList<StrokePoint> points = new ArrayList<StrokePoint>();

    // 存放输入点的集合,每次startStroke()时清空
    private final ArrayList<StrokePoint> inputPoints = new ArrayList<StrokePoint>();

    // 笔触上一个输入点
    private StrokePoint lastInput = new StrokePoint(0f, 0f);

    private final Bitmap brushBitmap;

    //二次平滑计算器
    private final QuadSmoother curve = new QuadSmoother();

    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();

    /**
     * baseWidth表示标准笔触宽度
     */
    public StrokeRenderer(Context context, int color, int baseWidth) {
        //画笔
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(baseWidth);
        paint.setStyle(Paint.Style.FILL);

        this.baseWidth = baseWidth;

        // 用纹理图片作遮罩,生成指定颜色的笔刷图片
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.di_drawing2_paint_type_filter_0);
        brushBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Uses only the colour's red, green and blue, so the stamp starts fully opaque; the DST_IN
        // draw below then multiplies in the texture's alpha, giving the stamp its shape.
        brushBitmap.eraseColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
        Canvas canvas = new Canvas();
        canvas.setBitmap(brushBitmap);
        Paint maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(originalBitmap, 0f, 0f, maskPaint);

        // 截取brushBitmap左上角1/4宽高的区域作为笔刷
        srcRect.set(0, 0, brushBitmap.getWidth() / 4, brushBitmap.getHeight() / 4);
    }

    /**
     * 根据绘画速度计算笔触粗细(指数衰减)
     *
     * @param speed    当前绘画速度
     * @param previous 上一次的绘画速度
     */
    private double velocityWidth(double speed, double previous) {

        // 加权的速度
        double s = (0.6 * speed) + (0.4 * previous);

        // calculate final width
        // baseWidth * 3 ^ (-s)
        return baseWidth * Math.exp(-s * Math.log(3));
    }


    private void clearPoints() {
        inputPoints.clear();
        points.clear();
    }


    // 从(x1,y1)到(x2,y2)逐段绘制笔刷图片
    private void drawSegment(Canvas c,
                             double x1,
                             double y1,
                             double _width1,
                             int alpha1,
                             double x2,
                             double y2,
                             double _width2,
                             int alpha2,
                             Paint paint) {

        // 绘制分段数
        int count = 1;
        // Uses the paint's stroke width, which the constructor set to baseWidth, not the per-point
        // width, so the stamp density is fixed per brush.
        if (paint.getStrokeWidth() < 6) {
            count = 1;
        } else if (paint.getStrokeWidth() > 60) {
            count = 3;
        } else {
            count = 2;
        }

        // Stamp count: a 10 px segment with count 2 gives 10/2 + 1 = 6 stamps about 1.67 px apart;
        // the +1 keeps at least one stamp on very short segments.
        int dist = (int) (Math.hypot(x1 - x2, y1 - y2) / count) + 1;

        double dx = (x2 - x1) / dist;
        double dy = (y2 - y1) / dist;
        double dWidth = (_width2 - _width1) / dist;
        // The alpha step keeps its fraction, so alpha changes smoothly along the segment.
        double dAlpha = (double) (alpha2 - alpha1) / dist;

        double width = _width1;
        double alpha = alpha1;

        // 将线段分成dist段,逐段绘制
        for (int i = 0; i < dist; i++) {
            // Keeps the stamp at least 1.5 px wide, which matters at the tail where a finger
            // stroke's width falls to 0.
            if (width < 1.5) {
                width = 1.5;
            }

            dstRect.set((float) (x1 - width / 2f),
                    (float) (y1 - width / 2f),
                    (float) (x1 + width / 2f),
                    (float) (y1 + width / 2f));
            // Each stamp is drawn at a third of the point's alpha, so overlapping stamps build up
            // the colour.
            paint.setAlpha((int) (alpha / 3));
            c.drawBitmap(brushBitmap, srcRect, dstRect, paint);

            x1 += dx;
            y1 += dy;
            width += dWidth;
            alpha += dAlpha;
        }

    }

    private StrokePoint withAlphaFromWidth(StrokePoint src) {
        StrokePoint dst = new StrokePoint();
        dst.x = src.x;
        dst.y = src.y;
        dst.width = src.width;

        // Maps width to opacity: baseWidth 20 and width 10 give 10*255/20/2 = 63; width equal to
        // baseWidth gives 127, and only twice baseWidth reaches 255.
        int alpha = (int) ((src.width * 255) / baseWidth / 2);

        if(alpha<10){
            alpha = 10;
        }else if(alpha>255){
            alpha = 255;
        }

        dst.alpha = alpha;

        return dst;
    }

    // 沿曲线插值,步长由线段长度决定
    private void interpolatePoints(double length) {
        // Length 35 gives 35/10 = 3 in integer division, step 1/4 and samples at t = 0, 0.25, 0.5,
        // 0.75; t = 1 is left to the next segment, which starts there.
        double i = 1.0 / ((int) (length) / 10 + 1);
        for (double t = 0.0; t < 1.0; t += i) {
            points.add(withAlphaFromWidth(curve.pointAt(t)));
        }
    }


    public void drawStroke(Canvas c) {
        if (points == null || points.size() < 2) {
            return;
        }

        lastPoint = points.get(0);

        for (int i = 1; i < points.size(); i++) {
            StrokePoint point = points.get(i);

            // Skips zero-length pairs, which would otherwise still get one stamp from drawSegment.
            if (!(lastPoint.x == point.x && lastPoint.y == point.y)) {
                drawSegment(c, lastPoint.x, lastPoint.y,
                        lastPoint.width, lastPoint.alpha,
                        point.x, point.y,
                        point.width, point.alpha,
                        paint);
            }

            lastPoint = point;
        }

    }

    //外部接口
    /**
     * 开始绘制本笔画
     */
    public void startStroke(MotionEvent e) {

        // 复制一份画笔
        paint = new Paint(paint);

        //清除上次坐标集合
        inputPoints.clear();
        points.clear();

        StrokePoint point = new StrokePoint(e.getX(), e.getY());
        // 设置 动态笔画宽度
        if (e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            //获得压感值
            width = e.getPressure() * baseWidth;
        } else {
           width = baseWidth * 0.8;
        }

        point.width = (float) width;

        speed = 0.0;
        inputPoints.add(point);
        lastInput = point;
    }

    /**
     * 本笔画继续绘制
     */
    public void continueStroke(MotionEvent e, Canvas c) {

        StrokePoint point = new StrokePoint(e.getX(), e.getY());
        double distance = Math.hypot(point.x - lastInput.x,
                point.y - lastInput.y);


        // Speed is 0.02 per pixel moved, so a 50 px move is speed 1; with previous speed 0
        // velocityWidth weights it to 0.6 and returns baseWidth*3^-0.6, about 0.52*baseWidth, e.g.
        // 10.3 for baseWidth 20.
        double newSpeed = distance * 0.02f;

        // 输入点不足两个时重置曲线,否则向曲线追加点
        if (inputPoints.size() < 2) {

            if (e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                //获得压感值
                width = e.getPressure() * baseWidth;
            } else {
                //由速度决定笔触粗细
                width = velocityWidth(newSpeed, speed);
            }

            point.width = (float) width;
            // The first segment runs from the first input toward the midpoint with this one; speed
            // is not updated in this branch, so the third input's width weighs its own speed
            // against 0.
            curve.reset(lastInput, point);

        } else {

            if (e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                //获得压感值
                width = e.getPressure() * baseWidth;
            } else {
                //由速度决定笔触粗细
                width = velocityWidth(newSpeed, speed);
            }
            // speed is updated after velocityWidth, so the width weighs the new speed against the
            // last one.
            speed = newSpeed;

            point.width = (float) width;
            curve.addPoint(point);

        }

        inputPoints.add(point);
        interpolatePoints(distance);
        lastInput = point;

        drawStroke(c);
    }

    /**
     * 结束本笔画
     */
    public void endStroke(MotionEvent e, Canvas c) {
        StrokePoint point = new StrokePoint(e.getX(), e.getY());
        lastPoint = point;
        double distance = Math.hypot(point.x - lastInput.x,
                point.y - lastInput.y);

        if (e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            lastPoint.width = e.getPressure() * baseWidth;
        } else {
            // A finger stroke ends at width 0, so the tail narrows; drawSegment and
            // withAlphaFromWidth keep it at least 1.5 px wide and alpha 10.
            lastPoint.width = 0;
        }

        // 处理最终点
        inputPoints.add(lastPoint);
        // Closes the segment that ends at the midpoint between the last move and the final point;
        // the samples below trace it.
        curve.addPoint(lastPoint);

        // Tail points take their alpha from their width like the rest of the stroke, and are drawn
        // with it below before clearPoints empties them.
        double i = 1.0 / ((int) distance / 10 + 1);
        // 尾点插值处理

        for (double t = 0.0; t < 1.0; t += i) {
            StrokePoint p = curve.pointAt(t);
            points.add(withAlphaFromWidth(p));
        }

        // 移动曲线控制点
        curve.shiftPoints();

        // Second pass traces the segment shiftPoints built, which ends exactly at the final point,
        // with the same step as the first pass.
        for (double t = 0.0; t < 1.0; t += i) {
            StrokePoint p = curve.pointAt(t);
            points.add(withAlphaFromWidth(p));
        }

        drawStroke(c);
        clearPoints();
    }

}
