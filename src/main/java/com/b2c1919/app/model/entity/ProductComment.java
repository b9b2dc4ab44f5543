/*
 * Plain holder for a product's comment page: name, logo, price, score, paged CommentInfo entries
 * and user count.
 */
package com.b2c1919.app.model.entity;

public class ProductComment {
    public String logo;

    public String productName;
    public long price;
    public int evaluationScore;
    public PageInfo<CommentInfo> page;

    public int userEvaluationCount;
}
