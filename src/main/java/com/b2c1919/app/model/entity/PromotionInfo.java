/*
 * Describes one promotion attached to a product: its text, a label from PromotionTypeEnum and a
 * target URI. It flattens to a Parcel in the same field order it is read back.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionInfo implements Parcelable {
    public String promotionDesc;
    public PromotionTypeEnum promotionLabel;
    public String targetUri;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promotionDesc);
        // The label travels as its ordinal, -1 for null. Reordering PromotionTypeEnum constants
        // changes which label a stored ordinal decodes to.
        dest.writeInt(this.promotionLabel == null ? -1 : this.promotionLabel.ordinal());
        dest.writeString(this.targetUri);
    }

    public PromotionInfo() {
    }

    protected PromotionInfo(Parcel in) {
        this.promotionDesc = in.readString();
        int tmpPromotionLabel = in.readInt();
        this.promotionLabel = tmpPromotionLabel == -1 ? null : PromotionTypeEnum.values()[tmpPromotionLabel];
        this.targetUri = in.readString();
    }

    public static final Parcelable.Creator<PromotionInfo> CREATOR = new Parcelable.Creator<PromotionInfo>() {
        @Override
        public PromotionInfo createFromParcel(Parcel source) {
            return new PromotionInfo(source);
        }

        @Override
        public PromotionInfo[] newArray(int size) {
            return new PromotionInfo[size];
        }
    };
}
