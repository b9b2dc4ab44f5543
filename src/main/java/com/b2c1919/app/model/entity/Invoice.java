/*
 * Invoice details for an order: level, holder type, title, tax and bank registration data, and a
 * flag for a prompt button. The Parcel layout follows writeToParcel rather than the field
 * declaration order, starting with id and then level.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票相关信息
 *
 */
public class Invoice implements Parcelable {
    /**
     * 发票等级，取值列表：
     * <p/>
     * 0：不开发票
     * <p/>
     * 1：普通发票
     * <p/>
     * 2：增值税发票
     */
    public int level;
    /**
     * Boxed Long, so the id can be absent (null) rather than 0.
     */
    public Long id;
    /**
     * 发票抬头
     */
    public String invoiceTitle;
    /**
     * 发票类型：personal/company
     */
    public InvoiceTypeEnum invoiceType;
    /**
     * 税号
     */
    public String taxPayerNumber;
    /**
     * 发票的注册手机号
     */
    public String registerMobile;
    /**
     * 发票的注册地址
     */
    public String registerAddr;
    /**
     * 开户银行
     */
    public String depositBank;
    /**
     * 银行账户
     */
    public String depositAccount;
    /**
     * 是否显示开票提示按钮
     */
    public boolean showInvoiceButton;

    public Invoice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null id survives the round trip. The
        // Parcel constructor must read the fields back in exactly this order.
        dest.writeValue(this.id);
        dest.writeInt(this.level);
        // The enum is written as its ordinal, with -1 standing for null.
        dest.writeInt(this.invoiceType == null ? -1 : this.invoiceType.ordinal());
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.taxPayerNumber);
        dest.writeString(this.registerMobile);
        dest.writeString(this.registerAddr);
        dest.writeString(this.depositBank);
        dest.writeString(this.depositAccount);
        // The boolean is written as one byte, 1 or 0.
        dest.writeByte(this.showInvoiceButton ? (byte) 1 : (byte) 0);
    }

    protected Invoice(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.level = in.readInt();
        int tmpInvoiceType = in.readInt();
        // -1 turns back into null. Any other value indexes InvoiceTypeEnum.values(), so reordering
        // those constants changes how parcelled invoices are read.
        this.invoiceType = tmpInvoiceType == -1 ? null : InvoiceTypeEnum.values()[tmpInvoiceType];
        this.invoiceTitle = in.readString();
        this.taxPayerNumber = in.readString();
        this.registerMobile = in.readString();
        this.registerAddr = in.readString();
        this.depositBank = in.readString();
        this.depositAccount = in.readString();
        // Any nonzero byte reads as true.
        this.showInvoiceButton = in.readByte() != 0;
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
