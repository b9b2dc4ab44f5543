/*
 * Groups what an order shows for one depot: its depot and warehouse identity, depot type,
 * promotions, products, delivery options and stock channel. writeToParcel and the Parcel
 * constructor mirror each other field by field. Nested values go through each type's own CREATOR,
 * so the whole tree can be put into an Intent or Bundle.
 */
package com.b2c1919.app.model.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDepot implements Parcelable {

    public String depotName;
    public String depotCode;
    /**
     * 仓库的名字，仓库的编号
     */
    public String warehouseName;
    public String warehouseCode;
    public DepotType depotType;
    public List<OrderPromotion> promotions;
    public List<OrderProduct> products;
    /**
     * 预约收货
     */
    public AppointmentDelivery appointmentDelivery;
    public String emallDeliversTime;
    public List<DeliveriesTime> deliveriesTime;
    public StockChannel stockChannel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.depotName);
        dest.writeString(this.depotCode);
        dest.writeString(this.warehouseName);
        dest.writeString(this.warehouseCode);
        // A null depotType is written as a null marker and read back as null.
        dest.writeParcelable(this.depotType, flags);
        // writeTypedList stores the size, or -1 for a null list, then each element without its
        // class name. createTypedArrayList turns -1 back into null and uses the given CREATOR for
        // the elements.
        dest.writeTypedList(this.promotions);
        dest.writeTypedList(this.products);
        dest.writeParcelable(this.appointmentDelivery, flags);
        dest.writeString(this.emallDeliversTime);
        dest.writeTypedList(this.deliveriesTime);
        dest.writeParcelable(this.stockChannel, flags);
    }

    protected OrderDepot(Parcel in) {
        this.depotName = in.readString();
        this.depotCode = in.readString();
        this.warehouseName = in.readString();
        this.warehouseCode = in.readString();
        this.depotType = in.readParcelable(DepotType.class.getClassLoader());
        this.promotions = in.createTypedArrayList(OrderPromotion.CREATOR);
        this.products = in.createTypedArrayList(OrderProduct.CREATOR);
        this.appointmentDelivery = in.readParcelable(AppointmentDelivery.class.getClassLoader());
        this.emallDeliversTime = in.readString();
        // DeliveriesTime.CREATOR in turn reads a nested enum, so this list's layout depends on
        // both types.
        this.deliveriesTime = in.createTypedArrayList(DeliveriesTime.CREATOR);
        this.stockChannel = in.readParcelable(StockChannel.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderDepot> CREATOR = new Parcelable.Creator<OrderDepot>() {
        @Override
        public OrderDepot createFromParcel(Parcel source) {
            return new OrderDepot(source);
        }

        @Override
        public OrderDepot[] newArray(int size) {
            return new OrderDepot[size];
        }
    };
}
