/*
 * Groups two single AddressInfo entries and a history list, made Parcelable. The singles are
 * written with writeParcelable and read with readParcelable using AddressInfo's class loader,
 * while the list goes through writeTypedList and createTypedArrayList with AddressInfo.CREATOR.
 * CREATOR builds instances through the Parcel constructor.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DrinkAddressType implements Parcelable {
    public AddressInfo familyAddress1;
    public AddressInfo companyAddress1;
    public List<AddressInfo> historyAddress;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each object's class name, which is why the reader needs a
        // class loader; a null address is written as null and read back as null.
        dest.writeParcelable(this.familyAddress1, flags);
        dest.writeParcelable(this.companyAddress1, flags);
        dest.writeTypedList(this.historyAddress);
    }

    public DrinkAddressType() {
    }

    protected DrinkAddressType(Parcel in) {
        this.familyAddress1 = in.readParcelable(AddressInfo.class.getClassLoader());
        this.companyAddress1 = in.readParcelable(AddressInfo.class.getClassLoader());
        // This read must stay last to match writeTypedList being the final write.
        this.historyAddress = in.createTypedArrayList(AddressInfo.CREATOR);
    }

    public static final Creator<DrinkAddressType> CREATOR = new Creator<DrinkAddressType>() {
        @Override
        public DrinkAddressType createFromParcel(Parcel source) {
            return new DrinkAddressType(source);
        }

        @Override
        public DrinkAddressType[] newArray(int size) {
            return new DrinkAddressType[size];
        }
    };
}
