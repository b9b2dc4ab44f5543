/*
 * Shows one promotion row: a bracketed label taken from the promotion's label resource, and its
 * description. bindPromotionWithState also swaps between the check icon and the normal icon to
 * show selection. bindPromotion leaves both icons as the layout or an earlier bind set them.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.model.entity.PromotionInfo;

public class SalesHolder extends BaseViewHolder {

    private TextView  labelText;
    private TextView  descText;
    private ImageView icon;
    private ImageView checkIcon;

    public SalesHolder(View itemView) {
        super(itemView);
        labelText = findView(2131821503);
        descText = findView(R.id.title);
        icon = findView(R.id.icon);
        checkIcon = findView(2131821504);
    }

    public void bindPromotionWithState(PromotionInfo promotionInfo, boolean selected) {
        // The value from promotionLabel.getName() is passed to getString, so it must be a string
        // resource id. If that resource reads X, the label shows "[X]".
        labelText.setText("[" + itemView.getContext().getString(promotionInfo.promotionLabel.getName()) + "]");
        descText.setText(promotionInfo.promotionDesc);

        // After this call exactly one of checkIcon and icon is visible.
        if (selected) {
            checkIcon.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else {
            checkIcon.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        }
    }

    public void bindPromotion(PromotionInfo promotionInfo) {
        labelText.setText("[" + itemView.getContext().getString(promotionInfo.promotionLabel.getName()) + "]");
        descText.setText(promotionInfo.promotionDesc);
    }


}
