/*
 * Distinguishes two storage kinds, exposes each kind's resource id through getR, and parcels a
 * kind as its ordinal.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国内其它仓储，保税区仓储
 */

public enum DepotType implements Parcelable {
    DEPOT(2131362775), WAREHOUSE(2131362776);

    private int resId;

    DepotType(int resId) {
        this.resId = resId;
    }

    public int getR() {
        return resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<DepotType> CREATOR = new Parcelable.Creator<DepotType>() {
        @Override
        public DepotType createFromParcel(Parcel source) {
            // Rebuilds by ordinal, so DEPOT is 0 and WAREHOUSE is 1. Any other stored int throws
            // ArrayIndexOutOfBoundsException.
            return DepotType.values()[source.readInt()];
        }

        @Override
        public DepotType[] newArray(int size) {
            return new DepotType[size];
        }
    };
}
