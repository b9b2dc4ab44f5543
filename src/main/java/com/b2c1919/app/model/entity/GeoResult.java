/*
 * Holds a geocoding response: status, message and a result with coordinates, address text, address
 * parts and nearby points of interest. Only PoisBean and its PointBean implement Parcelable, so a
 * single point of interest can travel through an Android Parcel but the outer result cannot.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GeoResult {

    public int status;
    public String message;
    public ResultBean result;

    public static class ResultBean {

        public LocationBean location;
        public String formatted_address;
        public String business;
        public AddressComponentBean addressComponent;
        public String sematic_description;
        public int cityCode;
        /**
         * The element type is left open, so elements come back untyped.
         */
        public List<?> poiRegions;
        public List<PoisBean> pois;

        public static class LocationBean {

            public double lng;
            public double lat;
        }

        public static class AddressComponentBean {

            public String city;
            public String district;
            public String province;
            public String street;
            public String street_number;
            public String direction;
            public String distance;
            public String adcode;
            public int country_code;
            public String country;
        }

        /**
         * The Parcelable format is the field order in writeToParcel, and the Parcel constructor
         * must read back in that same order.
         */
        public static class PoisBean implements Parcelable {

            public String addr;
            public String cp;
            public String direction;
            public String distance;
            public String name;
            public String poiType;
            public PointBean point;
            public String tag;
            public String tel;
            public String uid;
            public String zip;

            /**
             * An empty constructor kept beside the Parcel one, so instances can still be built and
             * filled field by field.
             */
            public PoisBean() {
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.addr);
                dest.writeString(this.cp);
                dest.writeString(this.direction);
                dest.writeString(this.distance);
                dest.writeString(this.name);
                dest.writeString(this.poiType);
                // writeParcelable records a null marker when point is null, so a missing point
                // reads back as null.
                dest.writeParcelable(this.point, flags);
                dest.writeString(this.tag);
                dest.writeString(this.tel);
                dest.writeString(this.uid);
                dest.writeString(this.zip);
            }

            protected PoisBean(Parcel in) {
                this.addr = in.readString();
                this.cp = in.readString();
                this.direction = in.readString();
                this.distance = in.readString();
                this.name = in.readString();
                this.poiType = in.readString();
                // Passes PointBean's class loader so the nested type can be found while
                // unparcelling.
                this.point = in.readParcelable(PointBean.class.getClassLoader());
                this.tag = in.readString();
                this.tel = in.readString();
                this.uid = in.readString();
                this.zip = in.readString();
            }

            /**
             * Android looks up this public static CREATOR field to rebuild instances, and
             * createFromParcel hands the work to the protected constructor.
             */
            public static final Parcelable.Creator<PoisBean> CREATOR = new Parcelable.Creator<PoisBean>() {
                @Override
                public PoisBean createFromParcel(Parcel source) {
                    return new PoisBean(source);
                }

                @Override
                public PoisBean[] newArray(int size) {
                    return new PoisBean[size];
                }
            };

            /**
             * Stores x and y as two doubles, written and read in that order.
             */
            public static class PointBean implements Parcelable {

                public double x;
                public double y;

                public PointBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.x);
                    dest.writeDouble(this.y);
                }

                protected PointBean(Parcel in) {
                    this.x = in.readDouble();
                    this.y = in.readDouble();
                }

                public static final Parcelable.Creator<PointBean> CREATOR = new Parcelable.Creator<PointBean>() {
                    @Override
                    public PointBean createFromParcel(Parcel source) {
                        return new PointBean(source);
                    }

                    @Override
                    public PointBean[] newArray(int size) {
                        return new PointBean[size];
                    }
                };
            }
        }
    }
}
