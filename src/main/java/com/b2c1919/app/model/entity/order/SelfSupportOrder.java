/*
 * Describes one self-operated order for a depot: warehouse and depot identifiers, its products,
 * delivery time period, appointment flag and time, delivery method, payment way and stock channel.
 * Parcelable fields (depot type, time period, stock channel) go through writeParcelable, the
 * delivery and payment enums through writeSerializable, and the product list through
 * writeTypedList. The Parcel constructor mirrors writeToParcel field for field.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 自营订单信息
 */
public class SelfSupportOrder implements Parcelable {

  public String warehouseCode;
  public DepotType depotType;
  public String warehouseName;
  public String depotName;
  public String depotCode;
  public List<OrderProduct> products;
  public DeliveryTimePeriod deliveryTimePeriods;
  public boolean appointment;
  public String appointmentTime;
  public OrderDeliveryTypeEnum deliveryMethod;
  public OrderPaymentTypeEnum paymentWay;
  public StockChannel stockChannel;

  public SelfSupportOrder() {
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Write order is depot code, warehouse code, depot name, warehouse name, depot type, products,
   * time period, appointment, appointment time, stock channel, delivery method, then payment way.
   * It differs from declaration order, and the constructor must match it.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.depotCode);
    dest.writeString(this.warehouseCode);
    dest.writeString(this.depotName);
    dest.writeString(this.warehouseName);
    dest.writeParcelable(this.depotType, flags);
    dest.writeTypedList(this.products);
    dest.writeParcelable(this.deliveryTimePeriods, flags);
    dest.writeByte(this.appointment ? (byte) 1 : (byte) 0);
    dest.writeString(this.appointmentTime);
    dest.writeParcelable(this.stockChannel, flags);
    dest.writeSerializable(this.deliveryMethod);
    dest.writeSerializable(this.paymentWay);
  }

  protected SelfSupportOrder(Parcel in) {
    this.depotCode = in.readString();
    this.warehouseCode = in.readString();
    this.depotName = in.readString();
    this.warehouseName = in.readString();
    this.depotType = in.readParcelable(DepotType.class.getClassLoader());
    this.products = in.createTypedArrayList(OrderProduct.CREATOR);
    this.deliveryTimePeriods = in.readParcelable(DeliveryTimePeriod.class.getClassLoader());
    this.appointment = in.readByte() != 0;
    this.appointmentTime = in.readString();
    this.stockChannel = in.readParcelable(StockChannel.class.getClassLoader());
    // readSerializable returns Object, hence the casts; a null written value reads back as null.
    this.deliveryMethod = (OrderDeliveryTypeEnum) in.readSerializable();
    this.paymentWay = (OrderPaymentTypeEnum) in.readSerializable();
  }

  public static final Parcelable.Creator<SelfSupportOrder> CREATOR =
      new Parcelable.Creator<SelfSupportOrder>() {
        @Override public SelfSupportOrder createFromParcel(Parcel source) {
          return new SelfSupportOrder(source);
        }

        @Override public SelfSupportOrder[] newArray(int size) {
          return new SelfSupportOrder[size];
        }
      };
}
