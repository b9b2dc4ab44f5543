/*
 * Models a place lookup response: a status, a message and a list of ResultsBean entries, each with
 * a nested LocationBean. Only the two nested classes are Parcelable, so a single result can be
 * parceled but the outer PlaceResult cannot be written to a Parcel as it stands. Every
 * writeToParcel has a matching protected Parcel constructor that reads the same fields in the same
 * order.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlaceResult {

    public int status;
    public String message;
    public List<ResultsBean> results;

    public static class ResultsBean implements Parcelable {

        public String name;
        public LocationBean location;
        public String address;
        public String street_id;
        public String telephone;
        public int detail;
        public String uid;

        @Override
        public String toString() {
            // Builds a debug string. location is printed with LocationBean's inherited
            // Object.toString, which gives its class name and hash code rather than the
            // coordinates.
            return "ResultsBean{" +
                    "name='" + name + '\'' +
                    ", location=" + location +
                    ", address='" + address + '\'' +
                    ", street_id='" + street_id + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", detail=" + detail +
                    ", uid='" + uid + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // location is written as a nested Parcelable. A null location is written as a null
            // marker and read back as null.
            dest.writeParcelable(this.location, flags);
            dest.writeString(this.address);
            dest.writeString(this.street_id);
            dest.writeString(this.telephone);
            dest.writeInt(this.detail);
            dest.writeString(this.uid);
        }

        public ResultsBean() {
        }

        protected ResultsBean(Parcel in) {
            this.name = in.readString();
            // Passing LocationBean's class loader lets readParcelable resolve the LocationBean
            // class and its CREATOR.
            this.location = in.readParcelable(LocationBean.class.getClassLoader());
            this.address = in.readString();
            this.street_id = in.readString();
            this.telephone = in.readString();
            // detail is read as an int between telephone and uid, matching its place in
            // writeToParcel.
            this.detail = in.readInt();
            this.uid = in.readString();
        }

        public static final Parcelable.Creator<ResultsBean> CREATOR = new Parcelable.Creator<ResultsBean>() {
            @Override
            public ResultsBean createFromParcel(Parcel source) {
                return new ResultsBean(source);
            }

            @Override
            public ResultsBean[] newArray(int size) {
                return new ResultsBean[size];
            }
        };

        public static class LocationBean implements Parcelable {

            public double lat;
            public double lng;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Latitude is written before longitude, and the constructor reads them in that
                // order. Reversing one side would silently exchange the coordinates.
                dest.writeDouble(this.lat);
                dest.writeDouble(this.lng);
            }

            public LocationBean() {
            }

            protected LocationBean(Parcel in) {
                this.lat = in.readDouble();
                this.lng = in.readDouble();
            }

            public static final Parcelable.Creator<LocationBean> CREATOR = new Parcelable.Creator<LocationBean>() {
                @Override
                public LocationBean createFromParcel(Parcel source) {
                    return new LocationBean(source);
                }

                @Override
                public LocationBean[] newArray(int size) {
                    return new LocationBean[size];
                }
            };
        }
    }
}
