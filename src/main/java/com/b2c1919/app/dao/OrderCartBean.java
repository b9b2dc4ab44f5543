/*
 * Plain data holder for one cart row, shaped like DrinkOrderCartBean without depotId; every field
 * is a nullable wrapper, so a NULL column reads back as null.
 */
package com.b2c1919.app.dao;

/**
 * A mall cart line: count of one product for one user.
 */
public class OrderCartBean {

    /**
     * Null until the first insert, when the DAO copies the assigned row id here; a null id means
     * the bean is not yet stored.
     */
    private Long id;
    private Long userId;
    private Long productId;
    private Integer count;
    private Long ts;
    private String tag;

    public OrderCartBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
