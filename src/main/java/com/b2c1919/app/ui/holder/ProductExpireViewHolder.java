/*
 * Caches a title text and an action button for a row showing an unavailable product. The title id
 * comes from the messaging library's resource class rather than the app's own.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.rong.imkit.R;

public class ProductExpireViewHolder extends BaseViewHolder {
    public TextView titleText;
    public Button actionButton;

    public ProductExpireViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        actionButton = (Button) itemView.findViewById(2131821399);
    }
}
