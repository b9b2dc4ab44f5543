/*
 * Holder type for an invoice, personal or company, written to a Parcel as its ordinal.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum InvoiceTypeEnum implements Parcelable {
	/**
	 * 个人
	 */
	personal,
	/**
	 * 公司
	 */
	company;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Creator<InvoiceTypeEnum> CREATOR = new Creator<InvoiceTypeEnum>() {
		@Override
		public InvoiceTypeEnum createFromParcel(Parcel source) {
			// Turns the int back into a constant by position. A value outside 0 to 1 throws
			// ArrayIndexOutOfBoundsException, so this must read only what writeToParcel wrote.
			return InvoiceTypeEnum.values()[source.readInt()];
		}

		@Override
		public InvoiceTypeEnum[] newArray(int size) {
			return new InvoiceTypeEnum[size];
		}
	};
}
