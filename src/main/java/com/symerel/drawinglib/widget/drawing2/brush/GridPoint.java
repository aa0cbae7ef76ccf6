package com.symerel.drawinglib.widget.drawing2.brush;

/**
 * Holds a pair of integer coordinates named gridX and gridY.
 */
public class GridPoint {
    public int gridX;
    public int gridY;

    public GridPoint(int gridX, int gridY) {
        this.gridX = gridX;
        this.gridY = gridY;
    }
}
