/*
 * Draws a stroke by stamping a tinted texture: draw builds the stamp through createTexture,
 * centres it on the touch point, and, if drawing shows a stroke is in progress, first adds stamps
 * along the straight line from the previous point. endStroke ends the stroke so the next draw
 * starts with no line back to the old point.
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

/**
 * 蜡笔
 */

public class CrayonBrush {
    private int color;

    private int size;

    private Context context;

    private float gap;

    public CrayonBrush(int color, int size,Context context) {
        this.color = color;
        this.size = size;
        this.context = context;
        // For size 34 the gap is 34 - 34/1.7 = 14.
        this.gap=this.size-this.size/1.7f;

    }

    private Bitmap createTexture(int resId, int color) {
        // 创建纹理笔刷图片
        // 先用画笔颜色填充，再按纹理图片的不透明部分挖空
        Bitmap mBitmap = ((BitmapDrawable) (context.getResources().getDrawable(resId))).getBitmap();

        // 图片缩放
        float scale = size / (float) mBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        Bitmap pencilTexture = Bitmap.createBitmap(size, size, mBitmap.getConfig());
        Canvas textureCanvas = new Canvas(pencilTexture);

        // 填充
        Paint p = new Paint();
        p.setColor(color);
        textureCanvas.drawPaint(p);

        // 按纹理挖空
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        textureCanvas.drawBitmap(mBitmap, matrix, clearPaint);

        return pencilTexture;
    }

    float lastX=0;
    float lastY=0;

    boolean drawing=false;

    public void draw(MotionEvent event, Canvas canvas){

        float x=event.getX()-size/2;
        float y=event.getY()-size/2;

        System.out.println("测试x："+x+"y:"+y);

        //获得画笔样式，颜色
        Bitmap pencilTexture = createTexture(R.drawable.paint_crayon, color);

        if(drawing){

            // 与上一点的距离大于间距时，在两点之间补画纹理
            if((Math.sqrt(Math.abs(Math.pow(x-lastX,2)+Math.pow(y-lastY,2)))>gap)){

                // For distance 45 and gap 14, count is 3, giving stamps at 1/6, 1/2 and 5/6 of the
                // way from the previous stamp.
                int count=(int)(Math.sqrt(Math.abs(Math.pow(x-lastX,2)+Math.pow(y-lastY,2)))/gap);

                System.out.println("测试count"+count+"x"+x+"xl"+lastX);
                for(int i=0;i<count;i++){

                    canvas.drawBitmap(pencilTexture, lastX+(x-lastX)/count*(i+0.5f), lastY+(y-lastY)/count*(i+0.5f), null);

                    System.out.println("测试补充坐标x:"+(lastX+(x-lastX)/count*(i+1))+"y:"+(lastY+(y-lastY)/count*(i+1)));

                }

            }

        }

        canvas.drawBitmap(pencilTexture, x, y, null);

        lastX=x;
        lastY=y;
        // Set after the first stamp, so only the second and later calls of a stroke fill in.
        drawing=true;

    }

    public void endStroke(MotionEvent event) {
        drawing=false;
    }

}
