/*
 * Bundles a product, the logged-in user and an order detail into one Parcelable so they can travel
 * together through Android parcels. The public constructor builds the bundle: it copies the given
 * product into a fresh nested ProductInfo, takes the user from UserModel only when someone is
 * logged in, and keeps the order detail as given. writeToParcel and the Parcel constructor must
 * stay in step: both handle the inherited ProductInfo state first, then the three nested objects
 * in the same order. CREATOR connects the Parcel constructor to Android's unparcelling.
 */
package com.b2c1919.app.im.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.util.LoadImageUtil;

public class EntityInfoForIm extends ProductInfo {

    /**
     * Holds a field-by-field copy of the product given to the constructor, or null when none was
     * given.
     */
    private ProductInfo productInfo;
    /**
     * Holds the current user when someone was logged in at construction time, otherwise null.
     */
    private UserInfo userInfo;
    /**
     * Holds the order detail passed in, by reference, or null.
     */
    private OrderDetailInfo orderDetailInfo;

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public OrderDetailInfo getOrderDetailInfo() {
        return orderDetailInfo;
    }

    public void setOrderDetailInfo(OrderDetailInfo orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }

    /**
     * Used by Android to rebuild instances, so it delegates to the protected Parcel constructor
     * below.
     */
    public static final Parcelable.Creator<EntityInfoForIm> CREATOR =
            new Parcelable.Creator<EntityInfoForIm>() {
                public EntityInfoForIm createFromParcel(Parcel in) {
                    return new EntityInfoForIm(in);
                }

                public EntityInfoForIm[] newArray(int size) {
                    return new EntityInfoForIm[size];
                }
            };

    /**
     * Fills only the nested copy, not the ProductInfo fields this object inherits, which stay as
     * the implicit no-argument super constructor leaves them; null arguments leave the matching
     * fields null.
     */
    public EntityInfoForIm(ProductInfo productInfo, OrderDetailInfo orderDetailInfo ) {
        if (productInfo != null) {
            // Copying goes by plain assignment, so object-valued fields such as the image lists
            // and promotions refer to the same objects as the source product. A new field added to
            // ProductInfo is not carried over unless a line is added here.
            this.productInfo = new ProductInfo();
            this.productInfo.addSalePrice = productInfo.addSalePrice;
            this.productInfo.areaCount = productInfo.areaCount;
            this.productInfo.areaSelected = productInfo.areaSelected;
            this.productInfo.brandStore = productInfo.brandStore;
            this.productInfo.centerId = productInfo.centerId;
            this.productInfo.count = productInfo.count;
            this.productInfo.depotDeliveries = productInfo.depotDeliveries;
            this.productInfo.depotFinalPrice = productInfo.depotFinalPrice;
            this.productInfo.depotName = productInfo.depotName;
            this.productInfo.depotStock = productInfo.depotStock;
            this.productInfo.deptId = productInfo.deptId;
            this.productInfo.evaluationScore = productInfo.evaluationScore;
            this.productInfo.finalPrice = productInfo.finalPrice;
            this.productInfo.id = productInfo.id;
            this.productInfo.isSelected = productInfo.isSelected;
            this.productInfo.isShowBrandStore = productInfo.isShowBrandStore;
            this.productInfo.isShowStock = productInfo.isShowStock;
            this.productInfo.limitProduct = productInfo.limitProduct;
            this.productInfo.limitProductQty = productInfo.limitProductQty;
            // Unlike the other fields, the logo is rewritten to the URL LoadImageUtil's builder
            // produces with its default fallback, not copied raw.
            this.productInfo.logo = LoadImageUtil.Builder().load(productInfo.logo).defaultBack()
                    .getImageLoadUrl();
            this.productInfo.marketPrice = productInfo.marketPrice;
            this.productInfo.name = productInfo.name;
            this.productInfo.order = productInfo.order;
            this.productInfo.orderTag = productInfo.orderTag;
            this.productInfo.predictTime = productInfo.predictTime;
            this.productInfo.productImages = productInfo.productImages;
            this.productInfo.productIntroImages = productInfo.productIntroImages;
            this.productInfo.productType = productInfo.productType;
            this.productInfo.promotionId = productInfo.promotionId;
            this.productInfo.promotionItemId = productInfo.promotionItemId;
            this.productInfo.promotions = productInfo.promotions;
            this.productInfo.provinceStock = productInfo.provinceStock;
            this.productInfo.saleAreaFinalPrice = productInfo.saleAreaFinalPrice;
            this.productInfo.saleStatus = productInfo.saleStatus;
            this.productInfo.shareUrl = productInfo.shareUrl;
            this.productInfo.standard = productInfo.standard;
            this.productInfo.stock = productInfo.stock;
            this.productInfo.topEvaluation = productInfo.topEvaluation;
            this.productInfo.useCoupon = productInfo.useCoupon;
            this.productInfo.userEvaluationCount = productInfo.userEvaluationCount;
            this.productInfo.userFavourite = productInfo.userFavourite;
        }

        // When no one is logged in, userInfo stays null and is parcelled as null.
        if (UserModel.getInstance().isLogin()) {
            userInfo = UserModel.getInstance().getUserInfo();
            // Rewrites the avatar in place on the object getUserInfo returned, turning it into the
            // loader URL.
            userInfo.avatar = LoadImageUtil.Builder().load(userInfo.avatar).defaultBack()
                    .getImageLoadUrl();
        }

        if (orderDetailInfo != null) {
            this.orderDetailInfo = orderDetailInfo;
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's fields go first because the Parcel constructor reads them first through
        // super(in); reordering either side would misread every later value.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.productInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.orderDetailInfo, flags);
    }

    /**
     * Reads the nested objects in the order writeToParcel wrote them, each with its own class
     * loader; entries written as null come back as null.
     */
    protected EntityInfoForIm(Parcel in) {
        super(in);
        this.productInfo = in.readParcelable(ProductInfo.class.getClassLoader());
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.orderDetailInfo = in.readParcelable(OrderDetailInfo.class.getClassLoader());
    }
}
