/*
 * Backs the favourite-products list, which holds a header row (type 1), product rows (type 2) and
 * an empty-state row (type 3). In edit mode the header and each product show a checkbox.
 * allSelected records whether every product is selected. It is recomputed or reset whenever
 * single-item taps, select-all or mode changes flip the per-product isSelected flags. Row clicks
 * open the product detail screen or pass the favourite id to OnDeleteFavouriteListener.
 */
package com.b2c1919.app.ui.favorites;

import android.content.Intent;
import android.graphics.Paint;

import com.biz.http.R;
import com.b2c1919.app.model.FavoritesEntity;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.FavoritesProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoritesProductAdapter extends BaseMultiItemQuickAdapter<FavoritesEntity, BaseViewHolder> {

    /**
     * True when no product row with product info is unselected; the header reads it when drawing
     * its select-all checkbox.
     */
    public boolean allSelected;

    private BaseFragment fragment;
    private boolean inEditMode;
    private OnDeleteFavouriteListener listener;

    public interface OnDeleteFavouriteListener {
        public void onDeleteFavourite(String favouriteId);
    }

    public FavoritesProductAdapter(BaseFragment fragment, OnDeleteFavouriteListener listener) {
        super(new ArrayList<FavoritesEntity>());

        this.fragment = fragment;
        this.listener = listener;

        // Layout per item type; FavoritesEntity.itemType picks each row's layout, and only types 1
        // and 2 are bound in convert.
        addItemType(1, R.layout.layout_favourites_product_header);
        addItemType(2, R.layout.layout_favourites_product);
        addItemType(3, R.layout.layout_member_favorites_product_empty);
    }

    @Override
    protected void convert(BaseViewHolder holder, FavoritesEntity item) {
        if (holder.getItemViewType() == 1) {
            // The header text is formatted with the entity's number field; its select-all checkbox
            // state comes from allSelected via updateHeaderState.
            holder.setText(R.id.text, holder.itemView.getContext().getString(R.string._pro_list_text, item.number));
            fragment.bindUi(RxUtil.clickNoEnable(holder.getView(R.id.select_all)), this::toggleSelectAll);
            updateHeaderState(holder);
        } else if (holder.getItemViewType() == 2) {
            FavoritesProductViewHolder viewHolder = new FavoritesProductViewHolder(holder.itemView);
            final ProductInfo info = item.productInfo;

            viewHolder.subtitleView.setText(PriceUtil.formatRMBStyle(info.getPrice()));
            viewHolder.stockView.setText(PriceUtil.formatRMB(info.marketPrice));
            // The market price is drawn struck through next to the current price.
            viewHolder.stockView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.titleView.setText(info.name);
            viewHolder.checkBox.setChecked(info.isSelected);

            LoadImageUtil.Builder().load(info.logo).defaultBack().http().build().imageOptions(R.mipmap.default_back).displayImage(viewHolder.iconView);

            updateItemState(holder, info);
            // Each lambda captures this row's info, so the handler acts on the product bound to
            // this row.
            fragment.bindUi(RxUtil.clickNoEnable(viewHolder.checkboxContainer), value -> toggleItemSelected(info, viewHolder, value));
            fragment.bindUi(RxUtil.clickNoEnable(viewHolder.deleteView), value -> openProductDetail(info, value));
            fragment.bindUi(RxUtil.clickNoEnable(viewHolder.priceView), value -> onFavouriteDelete(info, value));
        }
    }

    /**
     * Starts from true and clears it at the first product row whose info is unselected. Rows of
     * other types and rows without info are skipped, so a list with no products yields true.
     * Example: products selected, unselected, selected give false, and the scan stops at the
     * second.
     */
    public void updateAllSelected() {
        List<FavoritesEntity> list = getData();

        allSelected = true;

        for (FavoritesEntity e : list) {
            if (2 != e.itemType) {
                continue;
            }
            if (e.productInfo != null) {
                if (!e.productInfo.isSelected) {
                    allSelected = false;
                    break;
                }
            }
        }
    }

    private void updateHeaderState(BaseViewHolder holder) {
        if (inEditMode) {
            holder.setVisible(R.id.checkbox_container, true);
            holder.setChecked(R.id.select_all_checkbox, allSelected);
        } else {
            holder.setVisible(R.id.checkbox_container, false);
        }
    }

    private void updateItemState(BaseViewHolder holder, ProductInfo info) {
        if (inEditMode) {
            holder.setVisible(R.id.checkbox_container, true);
            holder.setChecked(com.biz.http.R.id.checkbox, info.isSelected);
        } else {
            holder.setVisible(R.id.checkbox_container, false);
        }
    }

    /**
     * Entering or leaving edit mode always starts clean: every product is deselected, allSelected
     * is cleared and all rows re-bind to show or hide their checkboxes.
     */
    public void setEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        this.allSelected = false;

        List<FavoritesEntity> list = getData();
        if (list != null) {
            for (FavoritesEntity e : list) {
                if (2 != e.itemType) {
                    continue;
                }
                if (e.productInfo != null) {
                    e.productInfo.isSelected = false;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Flips allSelected and copies the new value to every product, so select-all on a partly
     * selected list selects everything and a second tap clears everything.
     */
    public void toggleSelectAll(Object value) throws Exception {
        allSelected = !allSelected;

        List<FavoritesEntity> list = getData();
        if (list != null) {
            for (FavoritesEntity e : list) {
                if (2 != e.getItemType()) {
                    continue;
                }
                if (e.productInfo != null) {
                    e.productInfo.isSelected = allSelected;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void toggleItemSelected(ProductInfo info, FavoritesProductViewHolder viewHolder, Object value) throws Exception {
        info.isSelected = !info.isSelected;
        viewHolder.checkBox.setChecked(info.isSelected);

        // Deselecting one item can only make allSelected false, so no scan is needed; selecting
        // may complete the set, so updateAllSelected rescans.
        if (!info.isSelected) {
            allSelected = false;
        } else {
            updateAllSelected();
        }

        // Re-binds row 0 so the header's select-all checkbox follows allSelected without redrawing
        // the whole list.
        notifyItemChanged(0);
    }

    public void openProductDetail(ProductInfo info, Object value) throws Exception {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);

        intent.putExtra("KEY_ID", info.id);
        // The boolean extra is true only for products of type KUAIHE.
        intent.putExtra("KEY_BOOLEAN_KUAIHE", info.productType == ProductTypeEnum.KUAIHE);

        mContext.startActivity(intent);
    }

    public void onFavouriteDelete(ProductInfo info, Object value) throws Exception {
        // With no listener set, the delete request is dropped.
        if (listener != null) {
            listener.onDeleteFavourite(info.favouriteId);
        }
    }

}
