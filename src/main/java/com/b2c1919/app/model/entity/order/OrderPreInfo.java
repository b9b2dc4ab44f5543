/*
 * Plain field holder, not Parcelable, for a multi-vendor pre-order summary with address, totals,
 * the chosen and available coupons, invoice and self-support info.
 */
package com.b2c1919.app.model.entity.order;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.Invoice;

import java.util.List;

public class OrderPreInfo {
    public List<VendorInfo> vendorInfos;
    public AddressNewInfo address;
    public long totalAmount;
    public OrderCoupon chooseCoupon;
    public List<OrderCoupon> coupons;
    public int totalQuantity;
    public Invoice invoice;
    public SelfSupportInfo selfSupportInfo;
}
