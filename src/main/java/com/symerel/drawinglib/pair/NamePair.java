/*
 * Holds two strings given to the constructor and read through getFirst and getSecond; the fields
 * stay writable within this package.
 */
package com.symerel.drawinglib.pair;

public class NamePair {
    public NamePair(String first, String second) {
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
