/*
 * Caches the views of a payment-result screen: icon, title, order number, amount, payment type and
 * time texts, and a layout holding two buttons. hideActions and showActions toggle that layout as
 * a whole.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PaySuccessViewHolder extends BaseViewHolder {

    public AppCompatImageView icon;
    public TextView titleText;
    public TextView orderNoText;
    public TextView amountText;
    public TextView payTypeText;
    public TextView timeText;
    public View actionsLayout;
    public Button primaryButton;
    public Button secondaryButton;

    public View headerView;


    /**
     * The headerView field is not assigned here, so it stays null unless a caller sets it.
     */
    public PaySuccessViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title);
        orderNoText = (TextView) itemView.findViewById(2131821268);
        amountText = (TextView) itemView.findViewById(2131821230);
        payTypeText = (TextView) itemView.findViewById(2131821454);
        timeText = (TextView) itemView.findViewById(2131821419);
        primaryButton = (Button) itemView.findViewById(2131821422);
        icon = (AppCompatImageView) itemView.findViewById(R.id.icon);
        actionsLayout = itemView.findViewById(2131821420);
        secondaryButton = (Button) itemView.findViewById(2131821421);
    }
 
    /**
     * The whole actions layout is hidden, so both buttons disappear together. actionsLayout must
     * have been found, or this throws.
     */
    public void hideActions() {
        actionsLayout.setVisibility(View.GONE);
    }

    public void showActions() {
        actionsLayout.setVisibility(View.VISIBLE);
    }
}
