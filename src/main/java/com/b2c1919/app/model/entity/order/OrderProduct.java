/*
 * Describes one product line in an order, with its prices, quantity, stock figures and weight, and
 * parcels it field by field. The two-argument constructor fills only the code and quantity and
 * leaves the other fields at Java defaults. The no-argument constructor leaves all of them at
 * their defaults.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProduct implements Parcelable {

    public String productName;
    public String productCode;
    /**
     * 市场价即零售价
     */
    public long marketPrice;
    public String logo;
    /**
     * 购买价
     */
    public long finalPrice;
    /**
     * 采购数量
     */
    public int quantity;
    /**
     * 最大可购买数量
     */
    public int purchaseQuantity;
    /**
     * 是否有库存
     */
    public boolean hasStock;
    /**
     * 商品所选库存渠道的库存数量
     */
    public int stock;
    /**
     * 商品重量
     */
    public int weight;

    public OrderProduct(String productCode, int quantity) {
        this.productCode = productCode;
        this.quantity = quantity;
    }

    public OrderProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. Strings, longs and ints carry no
        // type tags here, so reading marketPrice before productCode would consume the wrong bytes
        // and shift every later field.
        dest.writeString(this.productName);
        dest.writeString(this.productCode);
        dest.writeLong(this.marketPrice);
        dest.writeString(this.logo);
        dest.writeLong(this.finalPrice);
        dest.writeInt(this.quantity);
        dest.writeInt(this.purchaseQuantity);
        // hasStock is stored as byte 1 or 0 and reads back as true for any nonzero byte. stock and
        // weight follow as ints.
        dest.writeByte(this.hasStock ? (byte) 1 : (byte) 0);
        dest.writeInt(this.stock);
        dest.writeInt(this.weight);
    }

    protected OrderProduct(Parcel in) {
        this.productName = in.readString();
        this.productCode = in.readString();
        this.marketPrice = in.readLong();
        this.logo = in.readString();
        this.finalPrice = in.readLong();
        this.quantity = in.readInt();
        this.purchaseQuantity = in.readInt();
        this.hasStock = in.readByte() != 0;
        this.stock = in.readInt();
        this.weight = in.readInt();
    }

    public static final Parcelable.Creator<OrderProduct> CREATOR = new Parcelable.Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel source) {
            return new OrderProduct(source);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };
}
