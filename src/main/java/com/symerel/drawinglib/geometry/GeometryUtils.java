package com.symerel.drawinglib.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 几何形状工具
 */
public class GeometryUtils {
    /**
     * 绕中心点(pivotX, pivotY)对点point进行旋转。
     * <br/>!!!直接改变point点坐标值。
     *
     * @param point 要旋转的点
     * @param pivotX 中心点的X
     * @param pivotY 中心点的Y
     * @param rotationDegress 旋转的角度
     */
    public static void rotatePoint(PointF point, float pivotX, float pivotY, float rotationDegress) {

        // Degrees are converted to radians once for each of sine and cosine; a positive angle
        // turns the point toward +y, which is clockwise on screen.
        float sinRotation = (float) Math.sin(Math.toRadians(rotationDegress));  // 取正弦值
        float cosRotation = (float) Math.cos(Math.toRadians(rotationDegress));  // 取余弦值

        // The old coordinates are read before set() because both new values need the unmodified x
        // and y.
        float pointX = point.x;
        float pointY = point.y;

        point.set(
                (pointX - pivotX) * cosRotation + pivotX - (pointY - pivotY) * sinRotation,
                (pointY - pivotY) * cosRotation + pivotY + (pointX - pivotX) * sinRotation
                 );
    }

    /**
     * 对区域进行缩放。注意直接对原来的rectF进行改变，如果不想改变原rectF，先复制一份
     * <br/>!!!直接改变extents的坐标值。
     *
     * @param extents 要缩放的区域
     * @param scale 缩放率，>1则扩大；<1则缩小
     */
    public static void inflateRect(RectF extents, float scale){
        float width = extents.width();
        float height = extents.height();
        // Half the size change goes to each side so the centre stays fixed, e.g. width 100 at
        // scale 1.2 gives 10 on the left and 10 on the right.
        float diffWidth = (scale * width - width) / 2; // (目标宽度 - 原本宽度) / 2
        float diffHeight = (scale * height - height) / 2;
        extents.left -= diffWidth;  // 缩放后的左边变更
        extents.top -= diffHeight;
        extents.right += diffWidth;
        extents.bottom += diffHeight;  // 缩放后的下边变更
    }

}
