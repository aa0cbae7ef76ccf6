/*
 * Holds one sample of a stroke: position, width and the alpha used for drawing it.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

/**
 * StrokePoint.java 任意笔触坐标
 *
 * x,y记录该点坐标，width记录该点宽度，alpha记录该点的色深（透明度）
 */

public class StrokePoint {
    public float width;
    /**
     * Starts fully opaque; withAlphaFromWidth in StrokeRenderer and FilterBrush changes it.
     */
    public int alpha = 255;

    public float x;
    public float y;

    public StrokePoint() {
        super();
    }

    public void set(float _x, float _y, float _width) {
        x = _x;
        y = _y;
        width = _width;
    }

    /**
     * Copies position and width only; alpha stays as it was on this point.
     */
    public void set(StrokePoint _p) {
        x = _p.x;
        y = _p.y;
        width = _p.width;
    }

    /**
     * width stays 0 here until the caller sets it.
     */
    public StrokePoint(float x, float y) {
        super();
        this.x = x;
        this.y = y;
    }
}
