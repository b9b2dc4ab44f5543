/*
 * Extends an ordered product entry with review data: a score, picture list and text. The copy
 * constructor seeds it from an OrderProductItemInfo, toJson builds the request map for one item,
 * and the Parcel form writes the superclass data first and then these three fields.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.util.Maps;

import java.util.List;
import java.util.Map;

import unnamed.OrderCommentPresenter;

/**
 * 订单评价综合类
 *
 */
public class OrderCommentItemInfo extends OrderProductItemInfo implements Parcelable {

    /**
     * Starts at 5 until the user changes it.
     */
    public int productScore = 5;

    public List<String> pictures;

    public String content;


    public OrderCommentItemInfo() {
    }

    /**
     * Copies eight product fields, taking finalPrice through getFinalPrice rather than the field.
     * productScore keeps its default 5, and pictures and content stay null.
     */
    public OrderCommentItemInfo(OrderProductItemInfo info) {
        this.id = info.id;
        this.logo = info.logo;
        this.name = info.name;
        this.finalPrice = info.getFinalPrice();
        this.quantity = info.quantity;
        this.productId = info.productId;
        this.type = info.type;
        this.centerId = info.centerId;
    }

    /**
     * productCode is filled from centerId, and the score goes through
     * OrderCommentPresenter.scaleScore before it is put in.
     */
    public Map<String, Object> toJson() {
        // Returns a Map rather than JSON text. pictures and content go in as they are and may be
        // null.
        Map<String, Object> json = Maps.newHashMap();
        json.put("productId", this.productId);
        json.put("productCode", this.centerId);
        json.put("productScore", OrderCommentPresenter.scaleScore(this.productScore));
        json.put("pictures", this.pictures);
        json.put("content", this.content);
        return json;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data is written first, and the Parcel constructor calls super(in) before
        // reading these fields, so the two orders line up.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.productScore);
        // writeStringList marks a null list, and createStringArrayList then returns null for it.
        dest.writeStringList(this.pictures);
        dest.writeString(this.content);
    }

    protected OrderCommentItemInfo(Parcel in) {
        super(in);
        this.productScore = in.readInt();
        this.pictures = in.createStringArrayList();
        this.content = in.readString();
    }

    public static final Creator<OrderCommentItemInfo> CREATOR = new Creator<OrderCommentItemInfo>() {
        @Override
        public OrderCommentItemInfo createFromParcel(Parcel source) {
            return new OrderCommentItemInfo(source);
        }

        @Override
        public OrderCommentItemInfo[] newArray(int size) {
            return new OrderCommentItemInfo[size];
        }
    };
}
