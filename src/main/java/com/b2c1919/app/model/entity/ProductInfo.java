/*
 * Holds one product as the app's screens and server replies describe it: prices, stock at several
 * levels, promotions, vendor, and cart or selection state. All of it sits in public fields that
 * callers read and set directly. Instances travel between Android components as a Parcelable.
 * writeToParcel flattens the fields in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Equality treats two products as the same
 * when their ids match or their product codes match, and hashCode stays constant to fit that rule.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ProductInfo implements Parcelable {
    public static final String YI_JIA_JIU = "YI_JIA_JIU";
    public static final String YI_XIANG = "YI_XIANG";
    public static final String NORMAL = "NORMAL";
    public String centerId;
    //    商品编码
    public String productCode;
    //    收藏id
    public String favouriteId;
    //    商品名称
    public String name;
    public List<String> productImages;
    public List<String> productIntroImages;
    public String subHeadingMark;
    public int userEvaluationCount;
    public int evaluationScore;
    public CommentInfo topEvaluation;
    public String standard;
    /**
     * The value getPrice() returns, held apart from price and marketPrice.
     */
    public long finalPrice;
    public long marketPrice;
    public int stock;
    public SaleTagInfo saleTag;
    /**
     * The first thing equals compares; equal ids make two instances equal whatever else differs.
     */
    public long id;
    public long productId;
    public String subHeading;
    public List<PromotionInfo> promotions;
    /**
     * Not what getPrice() returns; code that needs this field must read it directly.
     */
    public long price;
    public String unit;
    public ProductTypeEnum productType;
    public SaleStatusEnum saleStatus;
    public boolean hasCascade;
    public String productName;
    public String shareUrl;
    public int count;
    public boolean isSelectedEdit;
    public boolean isSelected;
    public String logo;
    public String state;
    //    加价购
    public long addSalePrice;
    //  当前商品是否可用优惠券
    public boolean useCoupon;
    //参与的活动ID
    public long promotionItemId;
    //    参与的促销ID
    public long promotionId;
    //用户是否收藏商品
    public boolean userFavourite;
    public int order;
    public long deptId;
    //客户端跟踪信息
    public String traceId;
    public String orderTag;
    public boolean limitProduct;
    public int limitProductQty;
    public int depotStock;
    public int countryStock;
    //仓库名称
    public String depotName;
    public String warehouseDepotName;
    public int depotDeliveries;
    public int provinceStock;
    public int appPromptStock;
    public String provinceName;
    public int depotFinalPrice;
    public int saleAreaFinalPrice;
    public int areaCount;
    public boolean areaSelected;
    public String emallDeliversTime;
    public int amount;
    public int quantity;
    public long depotId;
    public String depotCode;
    public String shippingLevel;
    public boolean canBuy;
    public String businessType;
    public String type;
    public boolean isShowStock;
    public String brandStore;
    public boolean isShowBrandStore;
    public int predictTime;
    public int saleVolume;
    public int nationalStock;
    public String shopName;
    //平台类型Vendor
    public String vendorType;
    /**
     * Values for vendorType; nothing in this class compares vendorType against them.
     */
    public static final String VENDOR_TYPE_A = "TYPE_A";
    public static final String VENDOR_TYPE_B = "TYPE_B";
    public Vendor vendor;
    // 加入购物车的数量
    public int shopCartQuantity;
    public String stockChannel;
    public int wareHouseStock;

    /**
     * Every field starts at its Java default (null, 0 or false) until a caller or parser sets it.
     */
    public ProductInfo() {
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns finalPrice, not the price field.
     */
    public long getPrice() {
        return finalPrice;
    }

    /**
     * Two products are equal when their ids match, or when both productCodes are non-null and
     * equal. The getClass check means an instance of a subclass never equals a plain ProductInfo.
     * Example: id 5 with code "A" equals id 9 with code "A", and id 5 with code null equals id 5
     * with code "B".
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ProductInfo that = (ProductInfo) o;

            // && binds tighter than ||, so this reads as: ids match, OR (both codes non-null AND
            // codes equal).
            return this.id == that.id
                    || productCode != null
                    && that.productCode != null
                    && this.productCode.equals(that.productCode);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // equals matches on id or on productCode alone, so objects it reports equal may differ in
        // either field and in vendorType; no field can feed the hash without breaking that contract.
        return 0;
    }

    /**
     * 0 means the flattened form carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here has a matching read in ProductInfo(Parcel) at the same position. The Parcel
     * stores no field names, so adding, dropping or moving a write without the same change to the
     * constructor puts every later value into the wrong field. The order is its own and differs
     * from the declaration order; for example, nationalStock comes after vendor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.productCode);
        dest.writeString(this.favouriteId);
        dest.writeString(this.name);
        dest.writeString(this.productName);
        dest.writeString(this.centerId);
        dest.writeString(this.subHeadingMark);
        dest.writeString(this.subHeading);
        dest.writeLong(this.marketPrice);
        dest.writeLong(this.finalPrice);
        dest.writeInt(this.stock);
        dest.writeString(this.standard);
        dest.writeStringList(this.productImages);
        dest.writeStringList(this.productIntroImages);
        dest.writeInt(this.userEvaluationCount);
        dest.writeInt(this.evaluationScore);
        // writeParcelable also records the object's class name, which readParcelable uses with the
        // given class loader to find the creator.
        dest.writeParcelable(this.topEvaluation, flags);
        dest.writeParcelable(this.saleTag, flags);
        // writeTypedList writes elements without class names, so the reader must name
        // PromotionInfo.CREATOR to rebuild them.
        dest.writeTypedList(this.promotions);
        dest.writeLong(this.price);
        dest.writeString(this.unit);
        // Enums travel as their ordinal, with -1 standing for null. The reader indexes values()
        // with it, so reordering or inserting constants in ProductTypeEnum or SaleStatusEnum
        // changes what an ordinal decodes to.
        dest.writeInt(this.productType == null ? -1 : this.productType.ordinal());
        dest.writeInt(this.saleStatus == null ? -1 : this.saleStatus.ordinal());
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.hasCascade ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.count);
        dest.writeByte(this.isSelectedEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.logo);
        dest.writeString(this.state);
        dest.writeLong(this.addSalePrice);
        dest.writeByte(this.useCoupon ? (byte) 1 : (byte) 0);
        dest.writeLong(this.promotionItemId);
        dest.writeLong(this.promotionId);
        dest.writeByte(this.userFavourite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.order);
        dest.writeLong(this.deptId);
        dest.writeString(this.traceId);
        dest.writeString(this.orderTag);
        dest.writeByte(this.limitProduct ? (byte) 1 : (byte) 0);
        dest.writeInt(this.limitProductQty);
        dest.writeInt(this.depotStock);
        dest.writeInt(this.countryStock);
        dest.writeString(this.depotName);
        dest.writeString(this.warehouseDepotName);
        dest.writeInt(this.depotDeliveries);
        dest.writeInt(this.provinceStock);
        dest.writeInt(this.appPromptStock);
        dest.writeString(this.provinceName);
        dest.writeInt(this.depotFinalPrice);
        dest.writeInt(this.saleAreaFinalPrice);
        dest.writeInt(this.areaCount);
        dest.writeByte(this.areaSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.emallDeliversTime);
        dest.writeInt(this.amount);
        dest.writeInt(this.quantity);
        dest.writeLong(this.depotId);
        dest.writeString(this.depotCode);
        dest.writeString(this.shippingLevel);
        dest.writeByte(this.canBuy ? (byte) 1 : (byte) 0);
        dest.writeString(this.businessType);
        dest.writeString(this.type);
        dest.writeByte(this.isShowStock ? (byte) 1 : (byte) 0);
        dest.writeString(this.brandStore);
        dest.writeByte(this.isShowBrandStore ? (byte) 1 : (byte) 0);
        dest.writeInt(this.predictTime);
        dest.writeInt(this.saleVolume);
        dest.writeString(this.shopName);
        dest.writeString(this.vendorType);
        dest.writeParcelable(this.vendor, flags);
        dest.writeInt(this.nationalStock);
        dest.writeInt(this.shopCartQuantity);
        dest.writeString(this.stockChannel);
        dest.writeInt(this.wareHouseStock);
    }

    /**
     * Mirrors writeToParcel read for read; reached through CREATOR when a Parcel is unflattened.
     */
    protected ProductInfo(Parcel in) {
        this.id = in.readLong();
        this.productCode = in.readString();
        this.favouriteId = in.readString();
        this.name = in.readString();
        this.productName = in.readString();
        this.centerId = in.readString();
        this.subHeadingMark = in.readString();
        this.subHeading = in.readString();
        this.marketPrice = in.readLong();
        this.finalPrice = in.readLong();
        this.stock = in.readInt();
        this.standard = in.readString();
        this.productImages = in.createStringArrayList();
        this.productIntroImages = in.createStringArrayList();
        this.userEvaluationCount = in.readInt();
        this.evaluationScore = in.readInt();
        this.topEvaluation = in.readParcelable(CommentInfo.class.getClassLoader());
        this.saleTag = in.readParcelable(SaleTagInfo.class.getClassLoader());
        // Matches the writeTypedList call on the writing side, rebuilding each element through
        // PromotionInfo's own creator.
        this.promotions = in.createTypedArrayList(PromotionInfo.CREATOR);
        this.price = in.readLong();
        this.unit = in.readString();
        int tmpProductType = in.readInt();
        // -1 restores null; any other value is used as an index into the current constants, so one
        // beyond the array length throws ArrayIndexOutOfBoundsException.
        this.productType = tmpProductType == -1 ? null : ProductTypeEnum.values()[tmpProductType];
        int tmpSaleStatus = in.readInt();
        this.saleStatus = tmpSaleStatus == -1 ? null : SaleStatusEnum.values()[tmpSaleStatus];
        this.hasCascade = in.readByte() != 0;
        this.shareUrl = in.readString();
        this.count = in.readInt();
        this.isSelectedEdit = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.logo = in.readString();
        this.state = in.readString();
        this.addSalePrice = in.readLong();
        this.useCoupon = in.readByte() != 0;
        this.promotionItemId = in.readLong();
        this.promotionId = in.readLong();
        this.userFavourite = in.readByte() != 0;
        this.order = in.readInt();
        this.deptId = in.readLong();
        this.traceId = in.readString();
        this.orderTag = in.readString();
        this.limitProduct = in.readByte() != 0;
        this.limitProductQty = in.readInt();
        this.depotStock = in.readInt();
        this.countryStock = in.readInt();
        this.depotName = in.readString();
        this.warehouseDepotName = in.readString();
        this.depotDeliveries = in.readInt();
        this.provinceStock = in.readInt();
        this.appPromptStock = in.readInt();
        this.provinceName = in.readString();
        this.depotFinalPrice = in.readInt();
        this.saleAreaFinalPrice = in.readInt();
        this.areaCount = in.readInt();
        this.areaSelected = in.readByte() != 0;
        this.emallDeliversTime = in.readString();
        this.amount = in.readInt();
        this.quantity = in.readInt();
        this.depotId = in.readLong();
        this.depotCode = in.readString();
        this.shippingLevel = in.readString();
        this.canBuy = in.readByte() != 0;
        this.businessType = in.readString();
        this.type = in.readString();
        this.isShowStock = in.readByte() != 0;
        this.brandStore = in.readString();
        this.isShowBrandStore = in.readByte() != 0;
        this.predictTime = in.readInt();
        this.saleVolume = in.readInt();
        this.shopName = in.readString();
        this.vendorType = in.readString();
        this.vendor = in.readParcelable(Vendor.class.getClassLoader());
        this.nationalStock = in.readInt();
        this.shopCartQuantity = in.readInt();
        this.stockChannel = in.readString();
        this.wareHouseStock = in.readInt();
    }

    /**
     * The static field Android looks up to rebuild instances; newArray supplies typed arrays for
     * Parcel's array readers.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    /**
     * SOURCE retention means the compiler discards this annotation, so it leaves nothing in the
     * class file or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VendorType {
    }

    /**
     * Also discarded at compile time, like VendorType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StockChannel {
    }
}
