/*
 * Binds a grid of ProductInfo items as selectable product cards, keeping the choice in each item's
 * isSelected flag. A click clears every flag, flags the clicked item and redraws the whole list.
 * getSelectedProduct then scans for the first flagged item, since the selection lives on the
 * ProductInfo objects rather than in the adapter.
 */
package com.b2c1919.app.ui.order.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.PriceUtil;
import com.biz.util.Utils;

public class FreeWineDialogListAdapter extends BaseRecyclerViewAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(inflate(R.layout.common_product_item_layout_two, parent));
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // Every item is cast to ProductInfo, so the list must hold only products.
        ProductInfo productInfo = (ProductInfo) getItem(position);
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        // The listener is set again on each bind because recycled holders move between items.
        productViewHolder.itemView.setOnClickListener(v -> onItemClick(productInfo, v));
        if (productInfo.isSelected) {
            productViewHolder.badgeImage.setImageResource(R.drawable.product_red_check_box_doing);
        } else {
            productViewHolder.badgeImage.setImageResource(R.drawable.product_red_check_box_default);
        }
        LoadImageUtil.Builder().load(productInfo.getLogo())
                .defaultBack().build().imageOptions(R.mipmap.common_defaultbackg)
                .displayImage(productViewHolder.icon);


        productViewHolder.productName.setText(productInfo.name);

        String oldPrice = productViewHolder.originalPrice.getContext().getString(R.string.RMB) + PriceUtil.formatRMB(productInfo.marketPrice);
        productViewHolder.originalPrice.setText(oldPrice);
        // setFlags replaces the paint's flags with strike-through plus anti-alias, so the market
        // price is drawn crossed out.
        productViewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        View itemView = productViewHolder.itemView;
        // In the dialog's 3-column grid, positions 2, 5, 8 and so on end a row and get an 8dp
        // right padding. Every other cell is reset to 0 so a recycled cell never keeps the wrong
        // padding.
        if (position != 0 && position % 3 == 2) {
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), Utils.dip2px(8.0F), itemView.getPaddingBottom());
        } else {
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), 0, itemView.getPaddingBottom());
        }

    }


    public void onItemClick(ProductInfo productInfo, View v) {
        // clearSelection sets this item to false too, so the toggle always leaves it true: tapping
        // a selected product keeps it selected instead of deselecting it.
        clearSelection();
        productInfo.isSelected = !productInfo.isSelected;
        // Full refresh, because the previously selected card, wherever it is, must redraw its
        // badge.
        notifyDataSetChanged();
    }


    private void clearSelection() {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Object object = getItem(i);
            if (object instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) object;
                productInfo.isSelected = false;
            }
        }
    }

    /**
     * Returns the first flagged item in list order, or null when none is flagged or the list is
     * empty.
     */
    public ProductInfo getSelectedProduct() {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Object object = getItem(i);
            if (object instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) object;
                if (productInfo.isSelected) {
                    return productInfo;
                }
            }
        }
        return null;
    }
}
