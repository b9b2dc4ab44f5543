/*
 * Finds the views of a delivery-status section and, for status codes 0 to 2, sets the status text
 * and whether the contact row is shown.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.OrderStatusView;

public class ShopDeliveryViewHolder extends BaseViewHolder {

    public OrderStatusView statusView;
    public View deliveryContainer;
    public LinearLayout mapLayout;
    public TextView statusText;
    public TextView titleText;
    public TextView contactText;

    public ShopDeliveryViewHolder(View itemView) {
        super(itemView);
        statusView = (OrderStatusView) itemView.findViewById(R.id.orderStatusView);
        deliveryContainer = itemView.findViewById(R.id.deliveryContainer);
        mapLayout = (LinearLayout) itemView.findViewById(R.id.mapLayout);
        statusText = (TextView) itemView.findViewById(R.id.statusTextView);
        titleText = (TextView) itemView.findViewById(R.id.titleTextView);
        contactText = (TextView) itemView.findViewById(R.id.contactTextView);
    }

    /**
     * Code 0 shows "created" and code 1 shows "accepted", both with the contact row hidden. Code 2
     * shows "delivering" and shows the contact row only when isSelfShip is true. Any other code
     * updates only statusView and leaves the text and the contact row unchanged.
     */
    public void updateStatus(int code, boolean isSelfShip) {
        statusView.setStatus(code, 25);
        switch (code){
            case 0:
            {
                this.statusText.setText(R.string.drink_order_create);
                this.contactText.setVisibility(View.GONE);
            }
            break;
            case 1:
            {
                this.statusText.setText(R.string.drink_order_accept);
                this.contactText.setVisibility(View.GONE);
            }
            break;
            case 2:
            {
                this.statusText.setText(R.string.drink_order_deliver);
                if (isSelfShip) {
                    this.contactText.setVisibility(View.VISIBLE);
                }else {
                    this.contactText.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

}
