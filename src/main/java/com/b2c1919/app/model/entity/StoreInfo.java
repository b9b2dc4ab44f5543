/*
 * Holds one store's details as public fields and moves them between Android components through a
 * Parcel. writeToParcel and the protected Parcel constructor must visit the fields in the same
 * order and with matching types, because a Parcel stores values by position, not by name. CREATOR
 * is what the platform calls to rebuild a StoreInfo, or an array of them, from that data.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreInfo implements Parcelable{

    public String emallDepotCode; //	手机商城仓库编码
    public String emallDepotName; //	手机商城仓库名称
    public List<String> mainBusiness; //	门店主营业务
    public String startBusinessTime; //	门店营业时间开始
    public String endBusinessTime; //	门店营业时间结束
    public String distance; //	距离
    public String tel; //  门店电话
    public String depotIco; // 门店Logo地址
    public List<ProductInfo> recommendProducts; //商家精选三个商品等，在首页是品质优选
    public String depotAddress; //	门店地址

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emallDepotCode);
        dest.writeString(this.emallDepotName);
        dest.writeStringList(this.mainBusiness);
        dest.writeString(this.startBusinessTime);
        dest.writeString(this.endBusinessTime);
        dest.writeString(this.distance);
        dest.writeString(this.tel);
        dest.writeString(this.depotIco);
        // The product list is written with writeTypedList, so the constructor must rebuild it at
        // the same position with ProductInfo.CREATOR.
        dest.writeTypedList(this.recommendProducts);
        dest.writeString(this.depotAddress);
    }

    public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel source) {
            return new StoreInfo(source);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };

    public StoreInfo() {
    }

    protected StoreInfo(Parcel in) {
        this.emallDepotCode = in.readString();
        this.emallDepotName = in.readString();
        this.mainBusiness = in.createStringArrayList();
        this.startBusinessTime = in.readString();
        this.endBusinessTime = in.readString();
        this.distance = in.readString();
        this.tel = in.readString();
        this.depotIco = in.readString();
        this.recommendProducts = in.createTypedArrayList(ProductInfo.CREATOR);
        this.depotAddress = in.readString();
    }
}
