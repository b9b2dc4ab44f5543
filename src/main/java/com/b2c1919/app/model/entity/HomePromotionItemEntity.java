/*
 * Wraps either a product or a brand entry as one list row. The constructor used sets itemType to
 * ITEM or MORE, and getItemType reports it to the multi-type adapter as the view type.
 */
package com.b2c1919.app.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页为你推荐-广告数据
 *
 */
public class HomePromotionItemEntity implements MultiItemEntity {
	/**
	 * 常规数据
	 */
	public final static int ITEM = 1;
	/**
	 * 广告数据
	 */
	public final static int MORE = 2;

	public ProductInfo productInfo;
	/**
	 * Only the field matching itemType is set. The other stays null.
	 */
	public BrandInfo soaBaseResVo;

	public int itemType;

	public HomePromotionItemEntity(ProductInfo productInfo) {
		this.productInfo = productInfo;
		this.itemType = ITEM;
	}

	public HomePromotionItemEntity(BrandInfo soaBaseResVo) {
		this.soaBaseResVo = soaBaseResVo;
		this.itemType = MORE;
	}

	@Override
	public int getItemType() {
		return itemType;
	}
}
