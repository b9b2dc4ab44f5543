/*
 * Holds a single label string and passes it through a Parcel as one string.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HotInfo implements Parcelable {

	public String label;

	/**
	 * Returns label directly, so this gives null when no label was set.
	 */
	@Override
	public String toString() {
		return label;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.label);
	}

	public HotInfo() {
	}

	/**
	 * Reads back the single string that writeToParcel wrote.
	 */
	protected HotInfo(Parcel in) {
		this.label = in.readString();
	}

	public static final Parcelable.Creator<HotInfo> CREATOR = new Parcelable.Creator<HotInfo>() {
		@Override
		public HotInfo createFromParcel(Parcel source) {
			return new HotInfo(source);
		}

		@Override
		public HotInfo[] newArray(int size) {
			return new HotInfo[size];
		}
	};
}
