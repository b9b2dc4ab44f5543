/*
 * Holds one order's details in public fields and moves them across Android Parcels: writeToParcel
 * writes every field in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. Booleans travel as bytes 1 or 0, the two enum fields as
 * ordinals with -1 for null, and nested lists and the invoice go through their own Parcelable
 * code. Any field added, removed or reordered must be changed in both methods at the same
 * position, or every later read takes the wrong bytes.
 */
package com.b2c1919.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailInfo implements Parcelable {
    public long id;
    public long summaryId;
    public String orderReturnId;
    public boolean haveReturned;
    public String orderCode;
    public String orderName;
    public String stateText;
    public boolean showPhase;
    public OrderTypeEnum orderType;
    public String soaOrderType;
    public int quantity;
    public long amount;//商品总金额
    public long payAmount;
    public int phase;
    public long freight;
    public long couponAmount;
    public String consigneeName;
    public String consigneeMobile;
    public String consigneeAddress;
    /**
     * The default of 2 only holds for objects built with the no-argument constructor; the Parcel
     * constructor always overwrites it with the value that was written.
     */
    public int sex = 2;
    public String expressName;
    public String expressNumber;
    public long orderingDate;
    public long orderExpire;
    public long expectDeliveryDate;
    public boolean isReturns;
    public List<OrderButtonInfo> displayedButtons;
    public List<OrderProductItemInfo> items;
    public List<String> giftDescs;
    public boolean showPayButton;
    public long balance;
    public double currentLat;
    public double currentLon;
    public double consigneeLat;
    public double consigneeLon;
    public boolean isFirstOrder;
    public String firstOrderTitle;
    public long firstOrderFreeAmount;
    public long returnAmount;
    public String returnStateText;
    public String paymentWay;
    public Invoice invoice;
    public String shippingManCode;
    public long shippingBeginDate;
    public boolean isSelfShip;
    public String shippingMan;
    public long currentDate;
    public double depotLon;
    public double depotLat;
    public boolean showCommentButton;
    public long receiveDate;
    public boolean hasInvoice;
    public OrderDetailSateEnum state;
    public boolean selfTake;
    public String depotName;
    public String remark;


    public OrderDetailInfo() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; a Parcel carries no field
     * names, so a mismatch silently shifts values into the wrong fields instead of failing where
     * the mistake is.
     */
    protected OrderDetailInfo(Parcel in) {
        id = in.readLong();
        summaryId = in.readLong();
        orderReturnId = in.readString();
        // A byte of 0 gives false and any other byte gives true; writeToParcel only emits 1 or 0.
        haveReturned = in.readByte() != 0;
        orderCode = in.readString();
        orderName = in.readString();
        stateText = in.readString();
        showPhase = in.readByte() != 0;
        int orderTypeOrdinal = in.readInt();
        // -1 marks a null orderType; any other value indexes values(), so OrderTypeEnum must have
        // the same constant order when reading as when writing, and an ordinal beyond its length
        // throws ArrayIndexOutOfBoundsException. For example, 2 maps to the third declared
        // constant.
        orderType = orderTypeOrdinal == -1 ? null : OrderTypeEnum.values()[orderTypeOrdinal];
        soaOrderType = in.readString();
        quantity = in.readInt();
        amount = in.readLong();
        payAmount = in.readLong();
        phase = in.readInt();
        freight = in.readLong();
        couponAmount = in.readLong();
        consigneeName = in.readString();
        consigneeMobile = in.readString();
        consigneeAddress = in.readString();
        sex = in.readInt();
        expressName = in.readString();
        expressNumber = in.readString();
        orderingDate = in.readLong();
        orderExpire = in.readLong();
        expectDeliveryDate = in.readLong();
        isReturns = in.readByte() != 0;
        // createTypedArrayList returns null when writeTypedList was given a null list, so
        // displayedButtons and items keep the difference between null and empty across the trip.
        displayedButtons = in.createTypedArrayList(OrderButtonInfo.CREATOR);
        items = in.createTypedArrayList(OrderProductItemInfo.CREATOR);
        giftDescs = in.createStringArrayList();
        showPayButton = in.readByte() != 0;
        balance = in.readLong();
        currentLat = in.readDouble();
        currentLon = in.readDouble();
        consigneeLat = in.readDouble();
        consigneeLon = in.readDouble();
        isFirstOrder = in.readByte() != 0;
        firstOrderTitle = in.readString();
        firstOrderFreeAmount = in.readLong();
        returnAmount = in.readLong();
        returnStateText = in.readString();
        paymentWay = in.readString();
        // Passing Invoice's class loader lets readParcelable find the class named in the parcel; a
        // null invoice written by writeParcelable comes back as null.
        invoice = in.readParcelable(Invoice.class.getClassLoader());
        shippingManCode = in.readString();
        shippingBeginDate = in.readLong();
        isSelfShip = in.readByte() != 0;
        shippingMan = in.readString();
        currentDate = in.readLong();
        depotLon = in.readDouble();
        depotLat = in.readDouble();
        showCommentButton = in.readByte() != 0;
        receiveDate = in.readLong();
        hasInvoice = in.readByte() != 0;
        int stateOrdinal = in.readInt();
        // Uses the same -1 null marker as orderType, indexing OrderDetailSateEnum.values()
        // directly instead of going through that enum's own CREATOR.
        state = stateOrdinal == -1 ? null : OrderDetailSateEnum.values()[stateOrdinal];
        selfTake = in.readByte() != 0;
        depotName = in.readString();
        remark = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(summaryId);
        dest.writeString(orderReturnId);
        dest.writeByte(haveReturned ? (byte) 1 : (byte) 0);
        dest.writeString(orderCode);
        dest.writeString(orderName);
        dest.writeString(stateText);
        dest.writeByte(showPhase ? (byte) 1 : (byte) 0);
        // Writes -1 when orderType is null because ordinal() cannot be called on null; the Parcel
        // constructor turns -1 back into null.
        dest.writeInt(orderType == null ? -1 : orderType.ordinal());
        dest.writeString(soaOrderType);
        dest.writeInt(quantity);
        dest.writeLong(amount);
        dest.writeLong(payAmount);
        dest.writeInt(phase);
        dest.writeLong(freight);
        dest.writeLong(couponAmount);
        dest.writeString(consigneeName);
        dest.writeString(consigneeMobile);
        dest.writeString(consigneeAddress);
        dest.writeInt(sex);
        dest.writeString(expressName);
        dest.writeString(expressNumber);
        dest.writeLong(orderingDate);
        dest.writeLong(orderExpire);
        dest.writeLong(expectDeliveryDate);
        dest.writeByte(isReturns ? (byte) 1 : (byte) 0);
        dest.writeTypedList(displayedButtons);
        dest.writeTypedList(items);
        dest.writeStringList(giftDescs);
        dest.writeByte(showPayButton ? (byte) 1 : (byte) 0);
        dest.writeLong(balance);
        dest.writeDouble(currentLat);
        dest.writeDouble(currentLon);
        dest.writeDouble(consigneeLat);
        dest.writeDouble(consigneeLon);
        dest.writeByte(isFirstOrder ? (byte) 1 : (byte) 0);
        dest.writeString(firstOrderTitle);
        dest.writeLong(firstOrderFreeAmount);
        dest.writeLong(returnAmount);
        dest.writeString(returnStateText);
        dest.writeString(paymentWay);
        // flags are handed on so the nested Invoice is written under the same conditions as this
        // object.
        dest.writeParcelable(invoice, flags);
        dest.writeString(shippingManCode);
        dest.writeLong(shippingBeginDate);
        dest.writeByte(isSelfShip ? (byte) 1 : (byte) 0);
        dest.writeString(shippingMan);
        dest.writeLong(currentDate);
        dest.writeDouble(depotLon);
        dest.writeDouble(depotLat);
        dest.writeByte(showCommentButton ? (byte) 1 : (byte) 0);
        dest.writeLong(receiveDate);
        dest.writeByte(hasInvoice ? (byte) 1 : (byte) 0);
        dest.writeInt(state == null ? -1 : state.ordinal());
        dest.writeByte(selfTake ? (byte) 1 : (byte) 0);
        dest.writeString(depotName);
        dest.writeString(remark);
    }

    /**
     * Used by Parcel code to rebuild instances; newArray only sizes an empty array and
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<OrderDetailInfo> CREATOR = new Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel in) {
            return new OrderDetailInfo(in);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };
}
