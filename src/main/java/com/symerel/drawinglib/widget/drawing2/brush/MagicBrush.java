/*
 * Paints a stroke out of tinted stamps of the paint_magic drawable. drawAt builds the stamp on
 * each call. When the previous point is farther than spacing, it stamps the midpoints of equal
 * steps across the gap, then stamps the new point. lastX, lastY and hasLast keep that point
 * between calls until endStroke resets it.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.symerel.drawinglib.R;

public class MagicBrush {

    private int color;
    private int size;
    private Context context;
    float spacing;                 //戳记间的间接
    float lastX = 0;                //上一点的x
    float lastY = 0;                //上一点的y
    boolean hasLast = false;                //是否有了上一点

    public MagicBrush(int color, int size, Context context) {
        this.context = context;
        this.color = color;
        this.size = size;
        // Integer division: size 30 gives 30 - 7 = 23.
        this.spacing = size - size / 4;
    }

    private Bitmap createStamp(int id, int stampColor) {//定义笔刷戳记形状,颜色，大小，并创建该戳记
        //加载原始位图，以位图形式表示
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(id);
        Bitmap bitmap = drawable.getBitmap();
        float scale = size / (float) bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The stamp is size by size, in the source's pixel config.
        Bitmap stamp = Bitmap.createBitmap(size, size, bitmap.getConfig());
        Canvas stampCanvas = new Canvas(stamp);
        Paint colorPaint = new Paint();
        colorPaint.setColor(stampColor);
        // The whole stamp is first filled with the brush color.
        stampCanvas.drawPaint(colorPaint);
        Paint maskingPaint = new Paint();
        // DST_OUT then cuts the color away wherever the scaled source is opaque.
        maskingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        stampCanvas.drawBitmap(bitmap, matrix, maskingPaint);
        return stamp;
    }

    public void drawAt(MotionEvent event, Canvas canvas) {
        // Subtracting half the size (integer-divided) turns the touch into the stamp's top-left
        // corner.
        float x = event.getX() - size / 2;
        float y = event.getY() - size / 2;
        System.out.println("测试x：" + x + "y:" + y);
        Bitmap thisStamp = createStamp(R.drawable.paint_magic, color);
        //检查是否有上一个触摸点，如果有并且它们之间的距离连接点间的屏幕要求的数量
        if (hasLast && Math.sqrt(Math.abs(Math.pow(x - lastX, 2) + Math.pow(y - lastY, 2))) > spacing) { //滑动.stamp in between the touches
            // The test above is strict, so a jump of exactly 23 adds nothing; a jump of 46 gives
            // count 2, with stamps at 11.5 and 34.5.
            int count = (int) (Math.sqrt(Math.abs(Math.pow(x - lastX, 2) + Math.pow(y - lastY, 2))) / spacing);//左右两点直线(除间距)间增加一些印记
            System.out.println("测试count" + count + "x" + x+"xl"+lastX);        //循环和并绘制位图从最近的触摸点到目前的触摸点
            for (int i = 0; i < count; i++) {
                canvas.drawBitmap(thisStamp, lastX + ((x - lastX) / count) * (i + .5f), lastY + ((y - lastY) / count) * (i + .5f), null);
                System.out.println("测试补充坐标x:" + (lastX + ((x - lastX) / count) * (i + 1)) + "y:" + (lastY + ((y - lastY) / count) * (i + 1)));
            }
        }
        //绘图触摸点
        canvas.drawBitmap(thisStamp, x, y, null);
        //记录最近的刷新画布以便下一滑动事件点
        lastX = x;
        lastY = y;
        //设定最后一点状态
        hasLast = true;
    }
    public void endStroke(MotionEvent event){
        // Only hasLast is cleared; the next drawAt then stamps a single point.
        hasLast = false;
    }
}
