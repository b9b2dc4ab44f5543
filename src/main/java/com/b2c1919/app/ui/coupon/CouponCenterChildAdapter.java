package com.b2c1919.app.ui.coupon;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.CouponCenterItemEntity;
import com.b2c1919.app.model.entity.CouponCenterItemInfo;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.PriceUtil;
import com.biz.widget.CustomDraweeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The coupons of one category of the coupon center: icon, title, amount and limit, and a button
 * to receive the coupon. A received coupon (itemType 2) or one that can no longer be received has
 * its button disabled. Taps on the text area and the button go to the item child click listener.
 */
public class CouponCenterChildAdapter extends BaseQuickAdapter<CouponCenterItemEntity, BaseViewHolder> {

    public CouponCenterChildAdapter() {
        super(R.layout.item_coupon_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCenterItemEntity entity) {
        CouponCenterItemInfo item = entity.item;
        LoadImageUtil.Builder().load(item.icon).defaultBack().build().displayImage((CustomDraweeView) helper.getView(R.id.icon));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.right, PriceUtil.formatRMB(item.couponAmount));
        helper.setText(R.id.text, item.orderAmountLimitDesc);
        boolean received = entity.itemType == 2 || !item.canReceive;
        helper.setText(R.id.btn_fetch, helper.itemView.getContext().getString(received ? R.string.gift_package_received : R.string.gift_package_receive));
        helper.getView(R.id.btn_fetch).setEnabled(!received);
        helper.addOnClickListener(R.id.layout_right).addOnClickListener(R.id.right).addOnClickListener(R.id.btn_fetch);
    }
}
