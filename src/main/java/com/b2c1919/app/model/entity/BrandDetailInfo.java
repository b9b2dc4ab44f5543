/*
 * Holds one decoded payload of brand page content as public fields: lists of BrandInfo,
 * BrandPromotionInfo, SecKillProductInfo and ProductInfo entries, plus depot and city ids and a
 * latitude and longitude. Only adAfterSeckill and singlePromotion have getters, and both hand back
 * an empty list in place of null; every other field is read directly and may be null.
 */
package com.b2c1919.app.model.entity;

import com.biz.util.Lists;

import java.util.List;

public class BrandDetailInfo {
    /**
     * 首页弹窗
     */
    public List<BrandInfo> infoButtins;
    public int infoNum;
    public boolean isShowInfo;

    /**
     * 轮播图
     */
    public List<BrandInfo> promotions;

    public List<SecKillProductInfo> seckills;


    public List<BrandInfo> adAfterSeckill;

    /**
     * 促销商品位
     */
    public List<BrandPromotionInfo> singlePromotion;

    /**
     * 不推荐促销商品位
     */
    public List<BrandPromotionInfo> notRecommendPromotion;

    /**
     * 全宽商品位
     */
    public BrandInfo adFullArea;

    public List<BrandInfo> adInBrand;

    /**
     * 不推荐商品位
     */
    public List<BrandInfo> notRecommend4PromotionSlider;

    /**
     * depotId and cityId are boxed Long, so they can be null when absent, unlike the primitive
     * coordinates, which default to 0.0.
     */
    public Long depotId;

    public Long cityId;

    public List<ProductInfo> wellChosenGoods;

    public List<ProductInfo> guessLike;

    public double addressLat;
    public double addressLon;

    /**
     * Returns the result of Lists.newArrayList() when the field is null, so callers can iterate
     * without a null check, while the field itself stays null.
     */
    public List<BrandInfo> getAdAfterSeckill() {
        return adAfterSeckill == null ? Lists.<BrandInfo>newArrayList() : adAfterSeckill;
    }

    public List<BrandPromotionInfo> getSinglePromotion() {
        return singlePromotion == null ? Lists.<BrandPromotionInfo>newArrayList() : singlePromotion;
    }
}
