/*
 * Holds three Bitmap fields, one for each depot display state named on the fields.
 */
package com.b2c1919.app.model.entity;

import android.graphics.Bitmap;

public class DrinkDepotIcon {
    /**
     * 营业且被选中
     */
    public Bitmap hilightBitmap;
    /**
     * 营业
     */
    public Bitmap defaultBitmap;
    /**
     * 未营业
     */
    public Bitmap closedBitmap;
}
