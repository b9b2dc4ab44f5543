/*
 * Lists promotion kinds, each tied to a string resource id. getName returns that id, not text, so
 * callers resolve it through Android resources.
 */
package com.b2c1919.app.model.entity;

import com.b2c1919.app.R;

public enum PromotionTypeEnum {
    redemption(R.string.promotion_coupon),
    coupons(R.string.promotion_betanews),
    gift(R.string.promotion_welfare),
    saleLimited(R.string.MAX_QTY),
    giftCheckAmount(R.string.add_sale_order_tip),
    giftForOrder(R.string.promotion_present);

    /**
     * 名称字符串资源
     */
    int nameRes;

    PromotionTypeEnum(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getName() {
        return nameRes;
    }
}
