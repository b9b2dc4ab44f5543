/*
 * Gson target for a suggestion answer: a status and a list of places, each with name, city,
 * district and a LocationBean point reused from PlaceResult.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The Baidu place suggestion answer; status 0 means ok. Only the ResultBean entries are Parcelable.
 */
public class BaiduSuggestionInfo {

    public int status;
    public List<ResultBean> result;

    public static class ResultBean implements Parcelable {

        public String name;
        public PlaceResult.ResultsBean.LocationBean location;
        public String city;
        public String district;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // writeParcelable also stores the location's class name, so the reader needs a class
            // loader that can find LocationBean; a null location round-trips as null.
            dest.writeParcelable(this.location, flags);
            dest.writeString(this.city);
            dest.writeString(this.district);
        }

        public ResultBean() {
        }

        /**
         * Must read the four values in the order writeToParcel writes them.
         */
        protected ResultBean(Parcel in) {
            this.name = in.readString();
            this.location = in.readParcelable(PlaceResult.ResultsBean.LocationBean.class.getClassLoader());
            this.city = in.readString();
            this.district = in.readString();
        }

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
