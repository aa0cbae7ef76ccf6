package com.symerel.drawinglib.widget.drawing2.brush;

/**
 * A shape's paint type and its icon resource.
 */
public class IntPoint {
    public int paintType;
    public int iconRes;

    public IntPoint(int paintType, int iconRes) {
        this.paintType = paintType;
        this.iconRes = iconRes;
    }
}
