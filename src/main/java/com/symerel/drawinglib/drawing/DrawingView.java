/*
 * Keeps an off-screen bitmap, created at first measure, into which touch moves draw marks; onDraw
 * copies that bitmap to the screen. The type field picks the brush: 1 draws line segments, 2 draws
 * the same segments with an alpha-0 DST_IN paint, and 3 to 6 stamp a square, triangle, star or
 * circle sized by strokeWidth at each move point. The colour, width and type setters rebuild the
 * paint, so changes affect only later marks. exportBitmap flattens the drawing onto bgColor.
 */
package com.symerel.drawinglib.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class DrawingView extends View {

    private Bitmap bitmap;
    private int viewWidth;
    private int viewHeight;

    private Canvas canvas;
    private float lastX;
    private float lastY;

    /**
     * Brush selector read by initPaint and onTouchEvent. Values outside 1..6 keep the previous
     * paint and draw nothing on move.
     */
    private int type = 1;
    private Paint paint;
    private int paintColor = Color.parseColor("#f53131");
    private int bgColor = Color.WHITE;
    private int strokeWidth = 20;

    public DrawingView(Context context) {
        super(context);
        initPaint();
    }

    public DrawingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DrawingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Builds a new Paint on every call. The type 2 paint ignores paintColor: with source alpha 0
     * and DST_IN, pixels under the stroke become transparent, so it erases. The other types keep
     * Paint's default FILL style, so shapes are filled, while drawLine still uses the stroke
     * width.
     */
    private void initPaint() {
        switch (type) {
            case 2: {
                paint = new Paint();
                paint.setAlpha(0);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                paint.setAntiAlias(true);//去除锯齿
                paint.setDither(true);//抗抖动

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(strokeWidth);
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                paint = new Paint();
                paint.setAntiAlias(true);//去除锯齿
                paint.setColor(paintColor);

                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(strokeWidth);
                break;
        }
    }

    /**
     * Needs onMeasure to have run so that bitmap and the sizes are set. The bgColor fill goes
     * under the drawing, so transparent areas, whether erased or never drawn, export as bgColor.
     */
    public Bitmap exportBitmap() {
        Bitmap resultBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(bgColor);
        Canvas cacheCanvas = new Canvas(resultBitmap);
        cacheCanvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        cacheCanvas.drawBitmap(bitmap, 0, 0, null);
        return resultBitmap;
    }

    /**
     * Drops all marks by replacing the bitmap with a transparent one of the last measured size.
     */
    public void resetBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are refreshed on every measure, but the bitmap is created only once, so it
        // keeps its first size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);
        float currentX = event.getX();
        float currentY = event.getY();
        switch (event.getAction()) {
            // DOWN only records the start point. Returning true makes the view receive the
            // following MOVE events, so a tap without movement draws nothing.
            case MotionEvent.ACTION_DOWN: {
                lastX = currentX;
                lastY = currentY;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                switch (type) {
                    case 1:
                    case 2: {
                        // Joining each point to the previous one makes a continuous stroke.
                        canvas.drawLine(lastX, lastY, currentX, currentY, paint);
                        break;
                    }
                    case 3: {
                        // A square with side strokeWidth centred on the finger: width 20 gives
                        // corners at ±10.
                        canvas.drawRect(
                                currentX - strokeWidth / 2f,
                                currentY - strokeWidth / 2f,
                                currentX + strokeWidth / 2f,
                                currentY + strokeWidth / 2f,
                                paint);
                        break;
                    }
                    case 4: {
                        Path path = new Path();
                        // An equilateral triangle with side strokeWidth centred on its centroid.
                        // For width 20, the base sits about 5.77 below the touch point and the
                        // apex about 11.55 above.
                        path.moveTo(currentX - strokeWidth / 2f, currentY + (strokeWidth / 2f) * (float) Math.tan(Math.PI / 6));
                        path.lineTo(currentX + strokeWidth / 2f, currentY + (strokeWidth / 2f) * (float) Math.tan(Math.PI / 6));
                        path.lineTo(currentX, currentY - (strokeWidth / 2f) / (float) Math.cos(Math.PI / 6));
                        path.close();
                        canvas.drawPath(path, paint);
                        break;
                    }
                    case 5: {
                        Path path = new Path();
                        // A ten-vertex star: outer points at radius w/2 on angles 18 + 72i
                        // degrees, and inner points at w/4 on 54 + 72i. Sines are subtracted
                        // because screen y grows downward.
                        float radius = strokeWidth / 2f;
                        float small_radius = strokeWidth / 4f;
                        path.moveTo(
                                currentX + radius * (float) Math.cos(18 / 180f * Math.PI),
                                currentY - radius * (float) Math.sin(18 / 180f * Math.PI)
                        );
                        for (int i = 0; i < 5; i++) {
                            path.lineTo(
                                    currentX + radius * (float) Math.cos(((i * 72) + 18) / 180f * Math.PI),
                                    currentY - radius * (float) Math.sin(((i * 72) + 18) / 180f * Math.PI)
                            );
                            path.lineTo(
                                    currentX + small_radius * (float) Math.cos(((i * 72) + 54) / 180f * Math.PI),
                                    currentY - small_radius * (float) Math.sin(((i * 72) + 54) / 180f * Math.PI)
                            );
                        }
                        path.close();
                        canvas.drawPath(path, paint);
                        break;
                    }
                    case 6: {
                        // A circle whose diameter equals strokeWidth.
                        canvas.drawCircle(currentX, currentY, strokeWidth / 2f, paint);
                        break;
                    }
                }
                // Advancing the last point makes the next segment start here. postInvalidate
                // schedules onDraw to show the updated bitmap.
                lastX = currentX;
                lastY = currentY;
                postInvalidate();
                return true;
            }
        }
        // UP and any other actions are left to the base view.
        return super.onTouchEvent(event);
    }

    /**
     * The colour is both the view's background, seen through the transparent bitmap, and the fill
     * used by exportBitmap.
     */
    public void setBgColor(int color) {
        this.bgColor = color;
        setBackgroundColor(color);
    }

    /**
     * The paint is rebuilt, so marks already in the bitmap keep their old colour.
     */
    public void setPaintColor(int color) {
        this.paintColor = color;
        initPaint();
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        initPaint();
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        initPaint();
        invalidate();
    }
}
