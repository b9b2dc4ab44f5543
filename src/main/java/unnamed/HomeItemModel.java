/*
 * Row model for a multi-type list. Each item pairs a type code, which getItemType reports to the
 * adapter, with the payload its constructor sets. The payload is the whole BrandDetailInfo, one
 * BrandInfo, one BrandPromotionInfo, or none for header rows. Each constructor sets at most one
 * payload, so the getters for the others return null.
 */
package unnamed;

import com.b2c1919.app.model.entity.BrandDetailInfo;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.model.entity.BrandPromotionInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeItemModel
        implements MultiItemEntity {

    /**
     * Type codes must match the view types the list uses.
     */
    public static final int ITEM_ADFULLAREA = 10;
    public static final int ITEM_AD = 11;

    public static final int ITEM_GUESS_LIKE = 20;
    public static final int ITEM_WELL_CHOSEN = 21;
    public static final int ITEM_SECKILL = 30;
    public static final int ITEM_SINGLE_PROMOTION = 40;
    public static final int ITEM_NOT_RECOMMEND_PROMOTION = 41;
    public static final int ITEM_NOT_RECOMMEND_HEADER = 42;
    public static final int ITEM_AD_IN_BRAND = 50;
    public static final int ITEM_PROMOTION = 60;
    public static final int ITEM_PROMOTION_SLIDER = 70;
    /**
     * Stays 0 when the no-argument constructor is used, a value none of the type codes above use.
     */
    private int itemType;
    /**
     * Set by the detail constructor or by setDetail; shared by every item built from the same
     * response.
     */
    private BrandDetailInfo detail;
    private BrandInfo brand;
    private BrandPromotionInfo promotion;

    public BrandDetailInfo getDetail() {
        return this.detail;
    }

    public void setDetail(BrandDetailInfo detail) {
        this.detail = detail;
    }

    public BrandInfo getBrand() {
        return this.brand;
    }

    public BrandPromotionInfo getPromotion() {
        return this.promotion;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public HomeItemModel() {
    }

    public HomeItemModel(int itemType) {
        this.itemType = itemType;
    }

    public HomeItemModel(int itemType, BrandDetailInfo detail) {
        this.itemType = itemType;
        this.detail = detail;
    }

    public HomeItemModel(int itemType, BrandInfo brand) {
        this.itemType = itemType;
        this.brand = brand;
    }

    public HomeItemModel(int itemType, BrandPromotionInfo promotion) {
        this.itemType = itemType;
        this.promotion = promotion;
    }
}
