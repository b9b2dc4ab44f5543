/*
 * One group of cart products with vendor and display fields, a type string meant to match one of
 * the TYPE_ constants, and selection flags for normal and edit modes. Equality and hashing cover
 * only type, products and shopCartProductVo, so vendor, logo, title, arrival time and both
 * selection flags have no effect on whether two groups are equal.
 */
package com.b2c1919.app.model.entity;

import java.util.List;

public class CartInfo {
    public static final String TYPE_DEPOT = "depot";
    public static final String TYPE_WAREHOUSE = "warehouse";
    public static final String TYPE_OTHER = "other";

    public static final String TYPE_YIJIAJIU = "yijiajiu";
    public static final String TYPE_YIXIANGGUOJI = "yixiangguoji";
    public static final String TYPE_OUT_STOCK = "TYPE_OUT_STOCK";
    public String vendorId;
    public String logo;
    public String title;
    public String type;
    public String arrivedTime;

    public List<ProductInfo> products;

    public ProductInfo shopCartProductVo;

    public boolean isSelected;

    public boolean isSelectedEdit;

    /**
     * A null field equals only a null field. For products, List.equals compares element by element
     * in order, so the same products in a different order are not equal; each element comparison
     * rests on ProductInfo.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartInfo cartInfo = (CartInfo) o;

        if (type != null ? !type.equals(cartInfo.type) : cartInfo.type != null) return false;
        if (products != null ? !products.equals(cartInfo.products) : cartInfo.products != null)
            return false;
        return shopCartProductVo != null ? shopCartProductVo.equals(cartInfo.shopCartProductVo) : cartInfo.shopCartProductVo == null;

    }

    /**
     * Uses the three fields that equals compares, each null contributing 0, combined with the
     * multiplier 31.
     */
    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (shopCartProductVo != null ? shopCartProductVo.hashCode() : 0);
        return result;
    }
}
