package com.symerel.drawinglib.widget.drawing2.brush;

/**
 * A brush's paint type and its icon resource.
 */
public class GridPoint {
    public int paintType;
    public int iconRes;

    public GridPoint(int paintType, int iconRes) {
        this.paintType = paintType;
        this.iconRes = iconRes;
    }
}
