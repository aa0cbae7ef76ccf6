/*
 * Holds a text string, which getLabel returns unchanged.
 */
package com.symerel.drawinglib.widget.drawing2.brush;

//文本类
public class Label {
    String label;   //内容

    public Label(String label,  boolean isNewLabel) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
