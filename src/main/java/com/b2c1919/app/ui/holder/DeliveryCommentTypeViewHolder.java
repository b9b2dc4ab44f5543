/*
 * Builds a delivery rating row that holds a title and a RatingBar.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

public class DeliveryCommentTypeViewHolder extends BaseViewHolder {

    public TextView titleView;
    public RatingBar ratingBar;

    public DeliveryCommentTypeViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(2131821390);
        ratingBar = (RatingBar) itemView.findViewById(2131821391);
    }

    /**
     * Adds the inflated view to parent here, so the returned holder's row is already in the
     * container.
     */
    public static DeliveryCommentTypeViewHolder create(ViewGroup parent) {
        View view = inflateLayout(parent, 2130968826);
        parent.addView(view);
        return new DeliveryCommentTypeViewHolder(view);
    }

    /**
     * Sets the title to a fixed literal string.
     */
    public void bindData(Object data) {
        titleView.setText("商品包装");
    }
}
