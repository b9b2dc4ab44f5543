/*
 * Renders an order card with a container of product rows and a container of tappable tag buttons.
 * The constructor caches the fixed views. addProductView and addTagView build child views on
 * demand and append them in call order, so repeated calls stack rows and tags; the holder itself
 * never clears them.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.biz.http.R;
import com.biz.util.Utils;

public class OrderViewHolder extends BaseViewHolder {

    public TextView statusText;
    public TextView quantityText;
    public TextView priceText;
    public ImageView productImage;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout tagContainer;
    public LinearLayout productContainer;

    public OrderViewHolder(View itemView) {
        super(itemView);
        productImage = (ImageView) itemView.findViewById(2131821462);
        titleText = (TextView) itemView.findViewById(2131821463);
        priceText = (TextView) itemView.findViewById(2131821451);
        quantityText = (TextView) itemView.findViewById(2131821268);
        subtitleText = (TextView) itemView.findViewById(2131821465);
        productContainer = (LinearLayout) itemView.findViewById(2131821464);
        statusText = (TextView) itemView.findViewById(2131821450);
        tagContainer = (LinearLayout) itemView.findViewById(2131821466);
    }

    /**
     * The container is used as the inflate parent so the row gets matching layout params, and the
     * row is then added explicitly. Binding is delegated to ProductViewHolder.
     */
    public ProductViewHolder addProductView(OrderProductItemInfo info) {
        View container = inflateLayout(productContainer, 2130968898);
        ProductViewHolder holder = new ProductViewHolder(container);
        holder.bindOrderProductItem(info);
        // Keeps the inflated top padding but sets left to 10dp, right to 16dp and bottom to 8dp,
        // each converted to pixels.
        holder.itemView.setPadding(Utils.dip2px(10.0F), holder.itemView.getPaddingTop(), Utils.dip2px(16.0F), Utils.dip2px(8.0F));
        productContainer.addView(container);
        return holder;
    }

    /**
     * tag must be non-null, because it is compared with equals below. value is stored as the
     * view's tag so that listener can tell which tag was tapped by reading view.getTag().
     */
    public void addTagView(String tag, Object value, View.OnClickListener listener) {
        AppCompatTextView tagView = new AppCompatTextView(tagContainer.getContext());
        // Each tag sits 8dp from its left neighbour, is centred vertically, and is at least 30dp
        // tall with 8dp side padding.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = Utils.dip2px(8.0F);
        tagView.setLayoutParams(layoutParams);
        tagView.setMinHeight(Utils.dip2px(30.0F));
        tagView.setPadding(Utils.dip2px(8.0F), 0, Utils.dip2px(8.0F), 0);
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(tag);
        tagView.setTextSize(15);
        tagView.setIncludeFontPadding(false);
        // This background is always overwritten by one of the two branches below.
        tagView.setBackgroundResource(2130838290);
        tagView.setOnClickListener(listener);
        tagView.setTag(value);
        // A tag whose text matches either of the two string resources gets the first background
        // and white text. Any other text gets the second background and colour.
        if (tag.equals(tagContainer.getContext().getString(2131362381)) || tag.equals(tagContainer.getContext().getString(2131362476))) {
            tagView.setBackgroundResource(2130838292);
            tagView.setTextColor(tagContainer.getContext().getResources().getColor(R.color.white));
        } else {
            tagView.setBackgroundResource(2130838288);
            tagView.setTextColor(tagContainer.getContext().getResources().getColor(2131689562));
        }
        tagContainer.addView(tagView);
    }
}
