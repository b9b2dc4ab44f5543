/*
 * Holds a shop's display data, such as its name, images, on-sale count and favorite flag.
 */
package com.b2c1919.app.model.entity;

public class ShopInfo {
    public boolean favoriteFlag;
    public String logo;
    public int onSaleQty;
    public String appImage;
    public String vendorName;
    public long vendorId;
    public String vendorIntroduction;
}
