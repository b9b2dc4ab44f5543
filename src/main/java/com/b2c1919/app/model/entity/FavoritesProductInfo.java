package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * 收藏商品列表实体类
 *
 */
public class FavoritesProductInfo {
    /**
     * 收藏的商品列表
     */
    public List<ProductInfo> items;
    /**
     * 记录总数
     */
    public int total;
    /**
     * 页数
     */
    public int page;
}
