/*
 * Pairs a list of ProductInfo items with the BrandInfo slot they belong to.
 */
package com.b2c1919.app.model.entity;

import java.util.List;

public class BrandPromotionInfo {
    public List<ProductInfo> voList;

    /**
     * 商品位信息
     */
    public BrandInfo soaBaseResVo;
}
