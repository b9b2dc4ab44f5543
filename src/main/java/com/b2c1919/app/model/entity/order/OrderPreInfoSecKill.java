/*
 * Plain field holder, not Parcelable, for a single-warehouse pre-order summary that combines
 * products, address, invoice, payment ways, a discounted amount and a remaining-time value.
 */
package com.b2c1919.app.model.entity.order;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.Invoice;

import java.util.ArrayList;
import java.util.List;

public class OrderPreInfoSecKill {
    public List<OrderProduct> products;
    public AddressNewInfo address;
    public long amount;//已优惠（分）
    public String emallDeliversTime;//预计送达时间以及配送方式（特殊订单）
    public Invoice invoice;
    public ArrayList<OrderPaymentTypeEnum> paymentWays;
    public String warehouseName;
    public String warehouseCode;
    public int quantity;
    public long remainingTime;

}
