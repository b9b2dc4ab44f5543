package com.b2c1919.app.model.entity;

import java.util.List;

/**
 * The filter fields of a category's product list.
 */
public class ProductListInfo {
    public List<ProductSearchInfo> productFilters;
}
