/*
 * A drawing board: touches are drawn onto an offscreen ARGB bitmap created at the first measure
 * with a positive size, and onDraw copies that bitmap to the screen. shapeType chooses what each
 * move event draws. Type 1 draws a line from the last point, and type 2 draws the same line with
 * an erasing paint. Types 3 to 6 stamp a square, triangle, five-point star or circle sized by
 * strokeWidth and centred on the finger. The colour, width and type setters rebuild the Paint
 * through configurePaint, and exportBitmap flattens the drawing over bgColor.
 */
package com.symerel.drawinglib.widget;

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

/**
 * 画板
 */
public class DrawingView extends View {

    /**
     * Updated on every measure, so after a resize these can differ from the size of the bitmap
     * that is already made; exportBitmap and recreateBitmap use these values.
     */
    private int bitmapWidth, bitmapHeight;

    private float lastX, lastY;

    /**
     * Values 1 to 6 are handled. Any other value makes configurePaint keep the previous paint, and
     * move events then draw nothing.
     */
    private int shapeType = 1; /*形状类型*/

    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;

    private int paintColor = Color.parseColor("#f53131");
    private int bgColor = Color.WHITE;
    private int strokeWidth = 20;

    public DrawingView(Context context) {
        super(context);
        configurePaint();
    }

    public DrawingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        configurePaint();
    }

    public DrawingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configurePaint();
    }

    /**
     * Each call builds a new Paint, so only what is set here survives. For types 1 and 3 to 6 the
     * style stays the default FILL, so shapes are solid while drawLine still uses the stroke
     * width.
     */
    private void configurePaint() {
        switch (shapeType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                paint = new Paint();
                paint.setAntiAlias(true);// 设置画笔的抗锯齿效果
                paint.setColor(paintColor);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(strokeWidth);
                break;
            case 2:
                paint = new Paint();
                // With alpha 0 and DST_IN, each result pixel is the destination times the source
                // alpha, which is 0, so stroked pixels of the bitmap become transparent and the
                // view background shows through. This paint ignores paintColor.
                paint.setAlpha(0x0);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(strokeWidth);
                break;
        }
    }

    /**
     * The bitmap must already exist, which needs a measure. bgColor is painted first and the
     * drawing goes on top unscaled at (0, 0), so erased areas come out in bgColor.
     */
    public Bitmap exportBitmap() {
        Bitmap exportBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Paint backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backPaint.setColor(bgColor);
        Canvas canvas = new Canvas(exportBitmap);
        canvas.drawRect(0,0,bitmapWidth,bitmapHeight,backPaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return exportBitmap;
    }

    /**
     * Clears the drawing by swapping in a blank bitmap at the current measured size;
     * Bitmap.createBitmap throws if either size is 0.
     */
    public void recreateBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        //初始化画布，并且相关的方法都在这里，因为配合着触摸事件才可以起作用
        canvas = new Canvas(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn unscaled at the top-left, over the background that setBgColor sets.
        super.onDraw(canvas);
        //把刚刚创建的图片，绘制出来
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the spec sizes, not the measured sizes chosen by super; a wrap_content spec
        // with AT_MOST 1080 still gives 1080.
        bitmapWidth = MeasureSpec.getSize(widthMeasureSpec);
        bitmapHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The bitmap is made on the first measure with a size; later size changes keep the old
        // bitmap size.
        if (bitmap == null && bitmapWidth > 0 && bitmapHeight > 0) {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            //初始化画布，并且相关的方法都在这里，因为配合着触摸事件才可以起作用
            canvas = new Canvas(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, nothing is drawn and the event gets View's default handling.
        if (!isEnabled()) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            // The press only records the start point, so a tap with no move leaves no mark.
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                //return自己处理的布尔值，如果是true，就一直在这里处理事件
                return true;
            case MotionEvent.ACTION_MOVE:
                switch (shapeType) {
                    case 1://直线
                    case 2://橡皮擦

                        canvas.drawLine(lastX, lastY, x, y, paint);
                        break;
                    case 3://方块

                        // A strokeWidth of 20 gives a 20 × 20 square from x - 10 to x + 10.
                        canvas.drawRect(x - strokeWidth / 2f, y - strokeWidth / 2f,
                                x + strokeWidth / 2f, y + strokeWidth / 2f, paint);
                        break;
                    case 4://三角形
                        Path path = new Path();

                        // This is an equilateral triangle of side strokeWidth centred on its
                        // centroid. With strokeWidth 20, the base lies 10·tan30° ≈ 5.77 px below
                        // the touch and the apex 10/cos30° ≈ 11.55 px above it.
                        path.moveTo(x - strokeWidth / 2f, y + strokeWidth / 2f * (float) Math.tan(Math.PI / 6));
                        path.lineTo(x + strokeWidth / 2f, y + strokeWidth / 2f * (float) Math.tan(Math.PI / 6));
                        path.lineTo(x, y - strokeWidth / 2f / (float) Math.cos(Math.PI / 6));

                        path.close();
                        canvas.drawPath(path, paint);
                        break;
                    case 5://五角星
                        Path starPath = new Path();
                        // Outer tips lie at radius strokeWidth/2 and inner notches at half that,
                        // starting at 18° and stepping 72°, with notches offset by 36°. y is
                        // subtracted because screen y grows downward; strokeWidth 20 gives 10 px
                        // tips and 5 px notches.
                        float radius = strokeWidth / 2f;
                        float innerRadius = radius / 2;
                        starPath.moveTo(x + radius * (float) Math.cos(18f / 180f * Math.PI), y - radius * (float) Math.sin(18f / 180f * Math.PI));
                        for (int i = 0; i < 5; i++) {
                            starPath.lineTo(x + radius * (float) Math.cos(((18 + 72 * i)) / 180f * Math.PI), y - radius * (float) Math.sin(((18 + 72 * i) / 180f) * Math.PI));
                            starPath.lineTo(x + innerRadius * (float) Math.cos(((18 + 72 * i + 36)) / 180f * Math.PI), y - innerRadius * (float) Math.sin(((18 + 72 * i + 36) / 180f) * Math.PI));
                        }
                        starPath.close();
                        canvas.drawPath(starPath, paint);
                        break;
                    case 6://圆形

                        canvas.drawCircle(x, y, strokeWidth / 2f, paint);
                        break;

                }
                // The last point is updated for every type, though only the line types read it.
                lastX = x;
                lastY = y;
                postInvalidate();
                //返回自己消耗的事件，如果是false，就可以将事件传递给不是自己控件的兄弟视图
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The view background shows through transparent and erased pixels on screen, and exportBitmap
     * fills with the same colour.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        setBackgroundColor(bgColor);
    }

    /**
     * In eraser mode (type 2) the colour is stored, but the rebuilt erasing paint does not use it
     * until the type changes.
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        configurePaint();
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        configurePaint();
        invalidate();
    }

    /**
     * 改变画笔类型
     */
    public void setType(int type) {
        // The type is not checked; see shapeType for values outside 1 to 6.
        shapeType = type;
        configurePaint();
        invalidate();
    }

}
