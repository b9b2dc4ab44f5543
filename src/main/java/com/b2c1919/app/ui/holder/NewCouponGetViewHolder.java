/*
 * Holds the single card view of a coupon row, looked up once through the base class's findView.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.CardView;
import android.view.View;

public class NewCouponGetViewHolder extends BaseViewHolder {
    public CardView cardView;

    public NewCouponGetViewHolder(View itemView) {
        super(itemView);
        cardView = (CardView)findView(2131821104);
    }
}
