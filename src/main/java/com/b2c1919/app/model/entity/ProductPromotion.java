package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * One page of a promotion's products, with the promotion's advertisements.
 */
public class ProductPromotion extends PageInfo<ProductInfo> {
    public List<ProductAdvInfo> advertisements;
}
