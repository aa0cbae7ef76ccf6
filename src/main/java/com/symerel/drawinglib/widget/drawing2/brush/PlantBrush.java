/*
 * Stamps a tinted copy of the paint_plant drawable along a drag. Each onTouchMove builds the stamp
 * bitmap. If the move is at least spacing long, it fills the gap since the last stamp with evenly
 * placed extra stamps, then stamps at the touch point. onTouchUp clears hasLast, so the next drag
 * starts without gap filling.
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
 * 植物画笔
 */

public class PlantBrush {
    private Context context;
    float spacing;
    private int size;
    private int color;
    /**
     * Top-left corner of the previous stamp; read only while hasLast is true.
     */
    float lastX = 0;
    float lastY = 0;
    boolean hasLast = false;

    public PlantBrush(int color, int size , Context context){
        this.context = context;
        this.color = color;
        this.size = size;
        // size/2 is integer division, so spacing is half of size rounded up; for example, 31 gives
        // 31 - 15 = 16.
        spacing = size - size/2;
    }

    //makeBrush
    private Bitmap createBrushBitmap(int id ,int color){
        // Scales the drawable uniformly to size px wide and fills a size x size bitmap with the
        // color; DST_OUT then removes the color wherever the drawable is opaque.
        Bitmap src = ((BitmapDrawable)context.getResources().getDrawable(id)).getBitmap();
        float scaleW = (float)size/src.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleW,scaleW);
        Bitmap dst =Bitmap.createBitmap(size,size,src.getConfig());
        Canvas canvasTemp  = new Canvas(dst);
        Paint paint = new Paint();
        paint.setColor(color);
        canvasTemp.drawPaint(paint);
        Paint paint2 = new Paint();
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvasTemp.drawBitmap(src,matrix,paint2);
        return dst;
    }

    //onTouch
    public void onTouchMove(MotionEvent event, Canvas canvas){
        // 图案以触点为中心时的左上角坐标
        float x = event.getX()-size/2;
        float y = event.getY()-size/2;
        System.out.println("测试x："+x+"y:"+y);
        //要绘制的画笔图案
        Bitmap bitmap = createBrushBitmap(R.drawable.paint_plant,color);
        if(hasLast && Math.abs(Math.sqrt(Math.pow(x-lastX,2)+Math.pow(y-lastY,2))) >= spacing){
            // Draws floor(distance/spacing) extra stamps at fractions (i+0.5)/count of the way;
            // for example, spacing 16 and distance 40 give 2 stamps at 1/4 and 3/4.
            int count = (int)(Math.abs(Math.sqrt(Math.pow(x-lastX,2)+Math.pow(y-lastY,2)))/spacing);
            System.out.println("测试count"+count+"x"+x+"xl"+lastX);
            for(int i = 0;i<count;i++){
                canvas.drawBitmap(bitmap,lastX+((x-lastX)/count)*(i+0.5f),lastY+((y-lastY)/count)*(i+0.5f),null);
                System.out.println("测试补充坐标x:"+(lastX+((x-lastX)/count)*(i+1))+"y:"+(lastY+((y-lastY)/count)*(i+1)));
            }
        }
        canvas.drawBitmap(bitmap,x,y,null);
        lastX = x;
        lastY = y;
        hasLast = true;
    }

    public void onTouchUp(MotionEvent event){
        hasLast = false;
    }



}
