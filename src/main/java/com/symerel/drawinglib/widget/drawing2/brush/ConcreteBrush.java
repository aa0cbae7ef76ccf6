/*
 * Paints a textured stroke from repeated stamps: createTexture tints a size-by-size copy of a
 * texture resource on every draw call, and draw places it centred on the touch. When the new point
 * lies at least gap away from the previous one in the same stroke, whole-gap fill-in stamps go
 * between them first. endStroke clears drawing so the next stroke starts fresh.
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
 * 水泥
 */

public class ConcreteBrush {
    private Context context;
    private int color;
    private int size;
    private float gap;//绘制间距

    public ConcreteBrush(int color, int size,Context context) {
        this.context=context;
        this.color = color;
        this.size = size;
        // size/2 is integer division, so gap is half the size rounded up: size 20 gives 10, size
        // 21 gives 21 - 10 = 11.
        this.gap=this.size-this.size/2;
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
        // DST_OUT keeps the fill only where the scaled texture is transparent, and partial texture
        // alpha leaves the fill partly see-through.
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

        //获得画笔
        Bitmap pencilTexture = createTexture(R.drawable.paint_concrete, color);

        if(drawing){

            // 与上一点的距离不小于间距时，在两点之间补画纹理
            if(Math.abs(Math.sqrt(Math.pow(x-lastX,2)+Math.pow(y-lastY,2)))>=gap){

                int count=(int)(Math.abs(Math.sqrt(Math.pow(x-lastX,2)+Math.pow(y-lastY,2)))/gap);

                System.out.println("测试count"+count+"x"+x+"xl"+lastX);
                for(int i=0;i<count;i++){

                    canvas.drawBitmap(pencilTexture, lastX+(x-lastX)/count*(i+0.5f), lastY+(y-lastY)/count*(i+0.5f), null);

                    System.out.println("测试补充坐标x:"+(lastX+(x-lastX)/count*(i+1))+"y:"+(lastY+(y-lastY)/count*(i+1)));

                }

            }

        }

        canvas.drawBitmap(pencilTexture, x, y, null);

        // These hold the stamp's top-left corner, not the touch; distances between corners equal
        // distances between centres because every stamp uses the same offset.
        lastX=x;
        lastY=y;
        drawing=true;

    }

    public void endStroke(MotionEvent event) {
        drawing=false;
    }

}
