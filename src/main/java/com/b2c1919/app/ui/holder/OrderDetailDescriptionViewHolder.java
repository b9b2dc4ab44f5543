/*
 * Shows an order's descriptive rows: number, id, status, pay, ship and receive times, remark and
 * amount. The static create inflates the layout into a parent and adds it, and the constructor
 * caches the text views. setAmount writes the amount row from a long value.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.util.PriceUtil;

public class OrderDetailDescriptionViewHolder extends BaseViewHolder {

    public TextView orderNoText;
    public TextView statusText;
    public TextView payTimeText;
    public TextView shipTimeText;
    public TextView receiveTimeText;
    public TextView amountText;
    public TextView hiddenRow;
    public TextView remarkText;
    public TextView idText;

    public OrderDetailDescriptionViewHolder(View itemView) {
        super(itemView);
        orderNoText = (TextView) itemView.findViewById(2131821268);
        statusText = (TextView) itemView.findViewById(2131821449);
        payTimeText = (TextView) itemView.findViewById(2131821444);
        shipTimeText = (TextView) itemView.findViewById(2131821445);
        receiveTimeText = (TextView) itemView.findViewById(2131821446);
        amountText = (TextView) itemView.findViewById(2131821450);
        idText = (TextView) itemView.findViewById(2131821269);
        hiddenRow = (TextView) itemView.findViewById(2131821448);
        remarkText = (TextView) itemView.findViewById(2131821447);
        // The whole row containing this text, its parent view, is hidden on construction. A layout
        // that lacks the view skips this step.
        if (hiddenRow != null) {
            ((View) hiddenRow.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Inflation uses the base class helper with parent, and the view is then added to parent, so
     * the caller receives a holder whose view is already attached.
     */
    public static OrderDetailDescriptionViewHolder create(ViewGroup parent) {
        LinearLayout view = (LinearLayout) inflateLayout(2130968875, parent);
        OrderDetailDescriptionViewHolder holder = new OrderDetailDescriptionViewHolder(view);
        parent.addView(view);
        return holder;
    }

    /**
     * The title string is written first. PriceUtil then receives the same view together with the
     * raw long amount and a false flag, so its output builds on text that is already in place.
     */
    public void setAmount(long totalAmount) {
        String title = itemView.getContext().getString(2131363097);
        amountText.setText(title);
        PriceUtil.formatRMBStyleNoBeginIsAppend(amountText, totalAmount, false);
    }
}
