/*
 * Holds one row for a multi-type list of favourite shops: a header row carrying a number, a shop
 * row carrying a Vendor, or a plain spacer row.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.model.entity.Vendor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FavoritesShopEntity implements MultiItemEntity {
    public final static int HEADER = 1;
    public final static int ITEM = 2;
    public final static int SPACE = 3;
    public Vendor vendor;

    public int number;
    public int itemType;

    public FavoritesShopEntity(int number, int itemType) {
        this.number = number;
        this.itemType=itemType;
    }

    public FavoritesShopEntity(Vendor vendor,int itemType) {
        this.vendor=vendor;
        this.itemType=itemType;
    }

    public FavoritesShopEntity(int itemType) {
        this.itemType=itemType;
    }

    /**
     * The multi-item adapter reads this value to choose which row layout to inflate. It should be
     * one of HEADER, ITEM or SPACE.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
