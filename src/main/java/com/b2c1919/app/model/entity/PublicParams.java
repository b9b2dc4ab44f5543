/*
 * Bundles depot data for the user's area, a warehouse depot and nearby depots, with a
 * delivery-time string and three image strings. It carries them between Android components as a
 * Parcelable read back in the order written.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.b2c1919.app.dao.DepotBean;

import java.util.ArrayList;
import java.util.List;

public class PublicParams implements Parcelable {

    public List<DepotBean> nearDepots;
    public String emallDeliversTime;
    public String highlightImage;
    public String closeImage;
    public String defaultImage;
    public DepotBean warehouseDepot;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // warehouseDepot, nearDepots, emallDeliversTime and the image fields are written in order.
        dest.writeParcelable(this.warehouseDepot, flags);
        // writeList tags each element with its type, so the reader needs only a class loader, not
        // a creator.
        dest.writeList(this.nearDepots);
        dest.writeString(this.emallDeliversTime);
        dest.writeString(this.highlightImage);
        dest.writeString(this.closeImage);
        dest.writeString(this.defaultImage);
    }

    public PublicParams() {
    }

    protected PublicParams(Parcel in) {
        this.warehouseDepot = in.readParcelable(DepotBean.class.getClassLoader());
        // A fresh list is created before reading, so nearDepots is never null after unparceling;
        // readList only fills it.
        this.nearDepots = new ArrayList<DepotBean>();
        in.readList(this.nearDepots, DepotBean.class.getClassLoader());
        this.emallDeliversTime = in.readString();
        this.highlightImage = in.readString();
        this.closeImage = in.readString();
        this.defaultImage = in.readString();
    }

    public static final Creator<PublicParams> CREATOR = new Creator<PublicParams>() {
        @Override
        public PublicParams createFromParcel(Parcel source) {
            return new PublicParams(source);
        }

        @Override
        public PublicParams[] newArray(int size) {
            return new PublicParams[size];
        }
    };
}
