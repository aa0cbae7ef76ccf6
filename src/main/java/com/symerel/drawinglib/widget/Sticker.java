/*
 * Holds one bitmap placed over a view, with the state for moving, rotating and scaling it as a
 * sticker. The matrix maps bitmap pixels onto the screen and takes every move, scale and turn.
 * bounds and handleRect stay axis-aligned, and the turn is kept apart in rotation. Hit tests undo
 * that turn on the touch point before testing the plain rectangles, and draw turns the canvas to
 * paint the frame and handle. translate and rotateAndScale update matrix, bounds and handleRect
 * together so they stay in step.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.geometry.GeometryUtils;

public class Sticker {
    private Bitmap bitmap;
    private Matrix matrix;
    private boolean frameVisible = true;
    /**
     * Running product of accepted scale steps, starting at 1; rotateAndScale refuses any step that
     * would take it below 0.2.
     */
    private float scale;
    /**
     * Total turn in degrees about the centre of bounds, kept apart from bounds and handleRect.
     */
    private float rotation;
    private RectF bounds;
    private Paint borderPaint = new Paint();

    private RectF handleRect;
    private Bitmap rotateIcon;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker(Context context, Bitmap bitmap, View canvasView){
        scale = 1;
        this.bitmap = bitmap;

        //设置默认旋转头
        rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.di_stick_view_rotate);
        // 在构造函数中提前创建好Paint对象
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE); // 设置为只绘制边框
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(2);

        // 设置固定显示大小，宽度从cavesview宽度一半计算
        int targetWidth = Math.min(bitmap.getWidth(), canvasView.getWidth() >> 1);
        // The sticker is fitted to at most half the view width, keeping the aspect ratio. An
        // 800x600 bitmap in a 1000x1600 view gets 500 by 600*500/800 = 375, placed at left 250 and
        // top 800-187 = 613, so it is centred.
        int targetHeight = bitmap.getHeight() * targetWidth / bitmap.getWidth();

        int dstLeft =  canvasView.getWidth() / 2 - (targetWidth / 2);
        int dstTop = canvasView.getHeight() / 2 - (targetHeight / 2);
        this.bounds = new RectF(dstLeft, dstTop, dstLeft + targetWidth, dstTop + targetHeight);

        matrix = new Matrix();
        // Translating first and then scaling about the new top-left corner keeps that corner
        // fixed, so the scaled image fills bounds exactly.
        matrix.postTranslate(bounds.left, bounds.top);
        matrix.postScale((float)targetWidth / bitmap.getWidth(), (float)targetHeight / bitmap.getHeight(), bounds.left, bounds.top);

        // The rotate handle is a 60 px square centred on the bottom-right corner of bounds.
        handleRect = new RectF(bounds.right - 30, bounds.bottom - 30, bounds.right + 30, bounds.bottom + 30);

    }

    public boolean containsPoint(float px,float py){
        // The touch point is turned back by -rotation about the centre so it can be tested against
        // the unrotated bounds.
        PointF inVec = new PointF(px, py);
        GeometryUtils.rotatePoint(inVec, bounds.centerX(), bounds.centerY(), -rotation);
        return bounds.contains(inVec.x,inVec.y);
    }

    public boolean isInRotateHandle(float px,float py){
        // Same inverse turn as containsPoint, tested against the unrotated handle square.
        PointF inVec = new PointF(px, py);
        GeometryUtils.rotatePoint(inVec, bounds.centerX(), bounds.centerY(), -rotation);
        return handleRect.contains(inVec.x,inVec.y);
    }

    public void draw(Canvas canvas){
        canvas.drawBitmap(bitmap, matrix, null);
        // The canvas is turned by rotation only for the frame and handle, then restored so the
        // turn does not reach later drawing.
        if(frameVisible) {
            canvas.save();
            canvas.rotate(rotation,bounds.centerX(),bounds.centerY());
            canvas.drawRect(bounds,borderPaint);
            canvas.drawBitmap(rotateIcon, null, handleRect, null);
            canvas.restore();
        }
    }

    public void rotateAndScale(float dx, float dy) {
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();


        // handleRect is stored unrotated, so its centre is turned forward by rotation to find
        // where the handle is shown; dx and dy are then applied to that point.
        PointF handlePoint = new PointF(handleRect.centerX(), handleRect.centerY());
        GeometryUtils.rotatePoint(handlePoint, bounds.centerX(),bounds.centerY(), rotation);
        float x = handlePoint.x;
        float y = handlePoint.y;

        float x0 = x - centerX;
        float y0 = y - centerY;
        float x1 = x + dx - centerX;
        float y1 = y + dy - centerY;

        // 计算移动前后点与中心之间的距离
        float d0 = (float) Math.sqrt(x0 * x0 + y0 * y0);
        // The step factor is the new distance over the old one: moving the handle from 100 to 120
        // px away from the centre gives 1.2.
        float d1 = (float) Math.sqrt(x1 * x1 + y1 * y1);

        // 计算缩放比例
        float scale = d1 / d0;

        // 计算累计缩放并更新
        this.scale *= scale;
        // 如果缩小到原先的20%则不允许继续缩小
        if (this.scale < 0.2f){
            // The step is undone and neither scale nor rotation changes: at 0.25 a step of 0.5
            // gives 0.125, which is put back to 0.25.
            this.scale /= scale;
            return ;
        }
        // 计算旋转角度
        // Rounding can push the cosine just past ±1; it is clamped, so the scale counted above
        // always reaches the matrix and bounds.
        double cos = Math.max(-1.0, Math.min(1.0, (x0*x1 + y0*y1) / (d0 * d1)));
        if (!(cos > 1.0) && !(cos < -1.0)) {
            // acos of the normalised dot product gives the size of the turn, and the sign of the
            // cross product picks its direction.
            float angle = (x0*y1 - x1*y0 > 0 ? 1 : -1) * (float) Math.toDegrees(Math.acos(cos));
            rotation += angle;

            // 更新matrix
            matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
            // Scaling and turning both happen about the centre; the handle is re-anchored on the
            // bottom-right corner after GeometryUtils.inflateRect is applied to bounds with the
            // same factor.
            GeometryUtils.inflateRect(bounds,scale);
            handleRect.offsetTo(bounds.right -30, bounds.bottom-30);

            matrix.postRotate(angle, bounds.centerX(), bounds.centerY());
        }
    }




    public void setFrameVisible(boolean frameVisible) {
        this.frameVisible = frameVisible;
    }

    public void translate(float dx, float dy) {
        // Image, frame and handle move by the same offset so the hit tests keep matching what is
        // drawn.
        matrix.postTranslate(dx,dy);
        bounds.offset(dx,dy);
        handleRect.offset(dx,dy);
    }
}
