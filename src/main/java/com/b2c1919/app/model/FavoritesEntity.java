/*
 * Wraps one row of a multi-type list adapter: getItemType returns the type that selects the row
 * layout among HEADER, ITEM and SPACE. Which payload field is set depends on the constructor used,
 * either number, productInfo or neither.
 */
package com.b2c1919.app.model;

import com.b2c1919.app.model.entity.ProductInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收藏Adapter单一类型
 */

public class FavoritesEntity implements MultiItemEntity {

    public final static int HEADER = 1;
    public final static int ITEM = 2;
    public final static int SPACE = 3;

    public ProductInfo productInfo;
    public int itemType;
    public int number;


    public FavoritesEntity(int number, int itemType) {
        this.number = number;
        this.itemType = itemType;
    }

    public FavoritesEntity(ProductInfo productInfo, int itemType) {
        this.productInfo = productInfo;
        this.itemType = itemType;
    }
    public FavoritesEntity( int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
