/*
 * Carries one filter field with its values and display flags, and moves it between screens as a
 * Parcelable. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * wrote them, and CREATOR is what the platform calls to rebuild the object or an array of them.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A filter field of a product list (brand, price, ...) with its values. On the category page it is
 * also a block: an image linking to targetSchema, or a grid of values with a "more" link.
 */
public class ProductSearchInfo implements Parcelable {
    public String field;
    public String label;
    public List<ProductFilterInfo> filterItems;
    public boolean usePrefix;
    public boolean hasMore;
    public boolean showImage;
    public String imageUrl;
    public String targetSchema;

    public ProductSearchInfo() {
    }

    protected ProductSearchInfo(Parcel in) {
        this.field = in.readString();
        this.label = in.readString();
        // The filter values travel as a typed list of ProductFilterInfo and are rebuilt through
        // that class's own CREATOR.
        this.filterItems = in.createTypedArrayList(ProductFilterInfo.CREATOR);
        // Each boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        this.usePrefix = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
        this.showImage = in.readByte() != 0;
        this.imageUrl = in.readString();
        this.targetSchema = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A change to the fields or their order must be made here and in the Parcel constructor
        // together; otherwise each later field reads another field's bytes.
        dest.writeString(this.field);
        dest.writeString(this.label);
        dest.writeTypedList(this.filterItems);
        dest.writeByte(this.usePrefix ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
        dest.writeString(this.targetSchema);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductSearchInfo> CREATOR = new Parcelable.Creator<ProductSearchInfo>() {
        @Override
        public ProductSearchInfo createFromParcel(Parcel source) {
            return new ProductSearchInfo(source);
        }

        @Override
        public ProductSearchInfo[] newArray(int size) {
            return new ProductSearchInfo[size];
        }
    };
}
