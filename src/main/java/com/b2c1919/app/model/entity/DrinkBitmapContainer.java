/*
 * Pairs a Bitmap with a url string, both set by the constructor and kept as public mutable fields.
 */
package com.b2c1919.app.model.entity;

import android.graphics.Bitmap;

public class DrinkBitmapContainer {

    public Bitmap bitmap;
    public String url;

    public DrinkBitmapContainer(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }
}
