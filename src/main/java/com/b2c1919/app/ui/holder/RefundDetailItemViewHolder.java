/*
 * Holds a row with an icon, a title, an amount and a refund status text. inflate builds the row
 * straight into a parent container. setHighlighted then switches the row between two looks by
 * swapping the icon image and giving all three texts one shared colour.
 */
package com.b2c1919.app.ui.holder;

import android.content.res.Resources;
import com.b2c1919.app.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class RefundDetailItemViewHolder extends BaseViewHolder {
    public TextView title;
    public ImageView icon;
    public TextView amountText;
    public TextView refundStatusText;

    public RefundDetailItemViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        amountText = (TextView) itemView.findViewById(2131820936);
        refundStatusText = (TextView) itemView.findViewById(2131821303);
    }

    /**
     * The inflated view is added to parent before returning, so callers must not add it again.
     * Adding a view that already has a parent throws IllegalStateException.
     */
    public static RefundDetailItemViewHolder inflate(ViewGroup parent) {
        View itemView = inflateLayout(2130968860, parent);
        parent.addView(itemView);
        return new RefundDetailItemViewHolder(itemView);
    }


    /**
     * Each branch sets all four views, so repeated calls with either value fully replace the
     * previous look and leave no mixed state.
     */
    public void setHighlighted(boolean highlighted) {
        Resources resources = itemView.getResources();
        if (highlighted) {
            icon.setImageResource(2130838298);
            title.setTextColor(resources.getColor(2131689531));
            amountText.setTextColor(resources.getColor(2131689531));
            refundStatusText.setTextColor(resources.getColor(2131689531));
        } else {
            icon.setImageResource(2130838299);
            title.setTextColor(resources.getColor(2131689573));
            amountText.setTextColor(resources.getColor(2131689573));
            refundStatusText.setTextColor(resources.getColor(2131689573));
        }
    }
}
