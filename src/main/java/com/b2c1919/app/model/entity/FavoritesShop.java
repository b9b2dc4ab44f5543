package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * 收藏供应商列表
 */
public class FavoritesShop {
    /**
     * 收藏的供应商列表
     */
    public List<Vendor> items;
    /**
     * 记录总数
     */
    public int total;
    /**
     * 页数
     */
    public int page;
}
