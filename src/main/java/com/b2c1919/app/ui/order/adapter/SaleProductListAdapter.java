/*
 * Shows add-on products in a grid mixed with rows that carry no product: a full-width head showing
 * an add-sale price, and empty filler cells. getItemViewType classifies every row by its id and
 * addSalePrice, and createItemViewHolder, getSpanSize and bindItemViewHolder all follow that
 * classification, so changing one rule means changing the others. Selection is single-choice: a
 * click clears every flag, flags the clicked product and redraws the list.
 */
package com.b2c1919.app.ui.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.holder.SaleProductHeadViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.PriceUtil;
import com.biz.util.Utils;

public class SaleProductListAdapter extends BaseRecyclerViewAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        ProductInfo productInfo = (ProductInfo) getItem(position);
        // rows without a product id are a price head (1) or an empty filler (3)
        if (productInfo.id <= 0 && productInfo.addSalePrice >= 0) {
            return 1;
        }
        if (productInfo.id <= 0 && productInfo.addSalePrice < 0) {
            return 3;
        }
        // Products with a positive id keep the base adapter's type, which must differ from 1 and 3
        // to reach the product holder.
        return super.getItemViewType(position);
    }

    /**
     * Repeats the head test from getItemViewType: a head spans all 3 columns of the dialog's grid,
     * while fillers and products take one column each.
     */
    public int getSpanSize(int position) {
        ProductInfo productInfo = (ProductInfo) getItem(position);
        if (productInfo.id <= 0 && productInfo.addSalePrice >= 0) {
            return 3;
        }
        return 1;
    }


    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        if (viewType == 1) {
            View root = inflate(R.layout.order_sale_product_head_layout, parent);
            baseViewHolder = new SaleProductHeadViewHolder(root);
        } else if (viewType == 3) {
            Context context = parent.getContext();
            // Filler cells are a bare Space, so they hold a grid slot without drawing anything.
            baseViewHolder = new BaseViewHolder(new Space(context));
        } else {
            baseViewHolder = new ProductViewHolder(inflate(R.layout.common_product_item_layout_two, parent));
        }
        return baseViewHolder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        ProductInfo productInfo = (ProductInfo) getItem(position);
        if (getItemViewType(position) == 1) {
            SaleProductHeadViewHolder saleProductHeadViewHolder = (SaleProductHeadViewHolder) holder;
            // The head shows the item's add-sale price formatted as an integer.
            saleProductHeadViewHolder.bindTitle(PriceUtil.formatInteger(productInfo.addSalePrice));
        } else if (getItemViewType(position) != 3) {

            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Rebinding the listener each time keeps a recycled cell tied to its current product.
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
            // Replaces the paint flags with strike-through plus anti-alias, so the market price is
            // drawn crossed out.
            productViewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            View itemView = productViewHolder.itemView;
            // An 8dp right padding goes to positions 3, 7, 11 and so on; with a head at 0 followed
            // by three products, these are the last cells of each row. Every other product cell is
            // reset to 0 so recycled cells do not keep it.
            if (position != 0 && position % 4 == 3) {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), Utils.dip2px(8.0F), itemView.getPaddingBottom());
            } else {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), 0, itemView.getPaddingBottom());
            }
        }
    }


    public void onItemClick(ProductInfo productInfo, View v) {
        clearSelection();
        // Because clearSelection also clears this item, the toggle always ends at true, and a
        // second tap does not deselect.
        productInfo.isSelected = !productInfo.isSelected;
        notifyDataSetChanged();
    }


    /**
     * Clears every row, heads and fillers included.
     */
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

    public ProductInfo getSelectedProduct() {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Object object = getItem(i);
            if (object instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) object;
                // The id check keeps head and filler rows from ever being returned even if their
                // flag is set; null means no product is picked.
                if (productInfo.id > 0 && productInfo.isSelected) {
                    return productInfo;
                }
            }
        }
        return null;
    }
}
