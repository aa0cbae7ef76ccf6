/*
 * Holds two strings like NamePair: both are set by the constructor, read back via getFirst and
 * getSecond, and are package-visible fields.
 */
package com.symerel.drawinglib.pair;

public class StringPair {
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    String first;
    String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
