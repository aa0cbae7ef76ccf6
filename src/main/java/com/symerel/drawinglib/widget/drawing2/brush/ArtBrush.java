/*
 * Stamps a texture bitmap tinted with the brush colour along a touch path. Each draw call builds
 * the stamp with createTexture; while a stroke is open it first fills the distance from the
 * previous stamp with evenly spaced extra stamps, then places one at the new point. lastX, lastY
 * and drawing carry this between calls, and endStroke resets drawing so the next stroke does not
 * join the last.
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
 * 画笔：纹理笔
 */

public class ArtBrush {
    private Context context;
    private int color;
    private int size;

    public ArtBrush(int color, int size,Context context) {
        this.context=context;
        this.color = color;
        this.size = size;
        // Distance that triggers fill-in stamps; for size 36 it is 36 - 36/1.8 = 16.
        this.gap=this.size-this.size/1.8f;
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
    float gap;

    boolean drawing=false;

    public void draw(MotionEvent event, Canvas canvas){

        // Centres the stamp on the touch; size/2 is integer division, so size 25 gives an offset
        // of 12.
        float x=event.getX()-size/2;
        float y=event.getY()-size/2;

        System.out.println("测试x："+x+"y:"+y);

        //获得画笔
        Bitmap pencilTexture = createTexture(R.drawable.paint_art, color);

        if(drawing){

            // 与上一点的距离不小于间距时，在两点之间补画纹理
            if(Math.abs(Math.sqrt(Math.pow(x-lastX,2)+Math.pow(y-lastY,2)))>=gap){

                // Stamps go at (i+0.5)/count of the way, so distance 40 with gap 16 gives count 2
                // and stamps at one quarter and three quarters.
                int count=(int)(Math.abs(Math.sqrt(Math.pow(x-lastX,2)+Math.pow(y-lastY,2)))/gap);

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
        drawing=true;

    }

    public void endStroke(MotionEvent event) {
        drawing=false;
    }

}
