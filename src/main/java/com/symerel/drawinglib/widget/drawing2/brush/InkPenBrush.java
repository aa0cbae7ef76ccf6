/*
 * Builds a stroke from tinted stamps of the paint_ink_paint drawable placed along the touch path.
 * drawAt rebuilds the stamp with createStamp. If a previous point exists more than spacing away,
 * it draws stamps at the midpoints of equal steps across the gap, then one at the new point.
 * lastX, lastY and hasLast keep that previous point between calls until endStroke clears it.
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

public class InkPenBrush {

    private int color;
    private int size;
    private Context context;
    float spacing;                 //戳记间的间接
    float lastX = 0;                //上一点的x
    float lastY = 0;                //上一点的y
    boolean hasLast = false;                //是否有了上一点

    public InkPenBrush(int color, int size, Context context) {
        this.context = context;
        this.color = color;
        this.size = size;
        // Float division: size 30 gives 30 - 12 = 18, so stamps are roughly 60 percent of the size
        // apart.
        this.spacing = size - size / 2.5f;
    }

    private Bitmap createStamp(int id, int stampColor) {//定义笔刷戳记形状,颜色，大小，并创建该戳记
        //加载原始位图，以位图形式表示
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(id);
        Bitmap bitmap = drawable.getBitmap();
        float scale = size / (float) bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap stamp = Bitmap.createBitmap(size, size, bitmap.getConfig());
        //创建该位图的戳记，以相同的尺寸和配置
        Canvas stampCanvas = new Canvas(stamp);     //为戳记新建画布
        Paint colorPaint = new Paint();      //新建画笔
        colorPaint.setColor(stampColor);     //颜色
        stampCanvas.drawPaint(colorPaint);       //将全部戳记涂上颜色
        Paint maskingPaint = new Paint();       //新建画笔
        // DST_OUT removes the fill under the scaled source's opaque pixels, so the color survives
        // only where the source is transparent.
        maskingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        stampCanvas.drawBitmap(bitmap, matrix, maskingPaint);       //将原始位图作为掩模
        return stamp;       //返回戳记
    }

    public void drawAt(MotionEvent event, Canvas canvas) {
        // Shifting by half the size (integer-divided) turns the touch into the stamp's top-left
        // corner, centering the stamp on the finger.
        float x = event.getX() - size / 2;
        float y = event.getY() - size / 2;
        System.out.println("测试x：" + x + "y:" + y);
        Bitmap thisStamp = createStamp(R.drawable.paint_ink_paint, color);
        //检查是否有上一个触摸点，如果有并且它们之间的距离连接点间的屏幕要求的数量
        if (hasLast && Math.sqrt(Math.abs(Math.pow(x - lastX, 2) + Math.pow(y - lastY, 2))) > spacing) { //滑动.stamp in between the touches
            // Rounded down: with spacing 18, a jump of 40 gives count 2, step 20, and gap stamps
            // at 10 and 30 along the line.
            int count = (int) (Math.sqrt(Math.abs(Math.pow(x - lastX, 2) + Math.pow(y - lastY, 2))) / spacing);//左右两点直线(除间距)间增加一些印记
            System.out.println("测试count" + count + "x" + x + "xl" + lastX);        //循环和并绘制位图从最近的触摸点到目前的触摸点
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

    public void endStroke(MotionEvent event) {
        // Only hasLast is reset, so the next call draws a lone stamp rather than joining to this
        // stroke.
        hasLast = false;
    }
}
