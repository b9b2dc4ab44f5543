package com.b2c1919.app.model.entity;

/**
 * One specification value of a product (a tag); enable is false when no product has it together
 * with the values already chosen.
 */
public class ProductTypeInfo {
    public String title;
    public boolean enable = true;

    public ProductTypeInfo(String title) {
        this.title = title;
    }
}
