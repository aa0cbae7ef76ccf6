package com.symerel.drawinglib.widget.drawing2.brush;

/**
 * Pair of integer coordinates.
 */
public class IntPoint {
    public int posX;
    public int posY;

    public IntPoint(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }
}
