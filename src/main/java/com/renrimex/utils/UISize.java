/*
 * A mutable width and height pair, in pixels when PhoneState fills it.
 */
package com.renrimex.utils;

public class UISize {
    public int width;
    public int height;

    public UISize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
