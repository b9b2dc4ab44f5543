/*
 * Binds the favourited-shop list, which uses three row types: 1 is a header showing a count and a
 * select-all control, 2 is a vendor row, and 3 is a load row with a layout but no binding in
 * convert. Each Vendor's isSelected holds its selection, and allSelected is a derived flag shown
 * on the header checkbox in edit mode. Clicks are subscribed through the owning fragment's bindUi,
 * and a vendor's removal is handed to the VendorDeleteListener by id.
 */
package com.b2c1919.app.ui.favorites;

import android.content.Intent;

import com.b2c1919.app.R;
import com.b2c1919.app.model.FavoritesShopEntity;
import com.b2c1919.app.model.entity.Vendor;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.FavoritesShopViewHolder;
import com.b2c1919.app.ui.shop.ShopDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.RxUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺
 */

public class FavoritesShopAdapter extends BaseMultiItemQuickAdapter<FavoritesShopEntity, BaseViewHolder> {

    /**
     * Read by the header binding, and kept in step by toggleSelectAll, updateAllSelected,
     * onVendorChecked and setEditMode.
     */
    public boolean allSelected;
    private boolean editMode;
    private VendorDeleteListener listener;
    private BaseFragment fragment;

    public FavoritesShopAdapter(BaseFragment fragment, VendorDeleteListener listener) {
        super(new ArrayList<>());
        this.fragment = fragment;
        this.listener = listener;
        // These numbers must match what FavoritesShopEntity.getItemType returns, because convert
        // branches on the same values.
        addItemType(1,R.layout.item_my_favourites_brand);
        addItemType(2,R.layout.item_my_favourites_shop);
        addItemType(3,R.layout.item_my_favourites_shop_load);
    }

    @Override
    protected void convert(BaseViewHolder holder, FavoritesShopEntity entity) {
        if(holder.getItemViewType() == 1){
            // The header title is the string resource formatted with entity.number.
            holder.setText(R.id.tv_title,holder.itemView.getContext().getString(R.string.lb_my_favourites_shop_brand,entity.number));
            fragment.bindUi(RxUtil.clickNoEnable(holder.getView(R.id.select_area)), this::toggleSelectAll);
            updateEditState(holder);
        }else if(holder.getItemViewType() == 2){
            // A new FavoritesShopViewHolder is wrapped around itemView on each bind to reach the
            // shop row's named views.
            final FavoritesShopViewHolder shopHolder = new FavoritesShopViewHolder(holder.itemView);
            final Vendor vendor = entity.vendor;
            shopHolder.titleText.setText(vendor.vendorName);
            shopHolder.checkBox.setChecked(vendor.isSelected);
            LoadImageUtil.Builder().load(vendor.logo).defaultBack().http().build().displayImage(shopHolder.icon);
            updateVendorEditState(holder,vendor);
            // The select area toggles this vendor, the action area opens the shop detail screen,
            // and the info text asks the listener to remove the vendor.
            fragment.bindUi(RxUtil.clickNoEnable(shopHolder.selectArea), o -> onVendorChecked(vendor,shopHolder,o));
            fragment.bindUi(RxUtil.clickNoEnable(shopHolder.actionArea), o -> openShopDetail(vendor,o));
            fragment.bindUi(RxUtil.clickNoEnable(shopHolder.infoText), o -> onVendorRemove(vendor,o));
        }
    }

    /**
     * Flips the flag and copies it to every vendor row, skipping header rows and rows without a
     * vendor. For example, with 3 vendors of which 1 is selected and the flag false, all 3 become
     * selected.
     */
    public void toggleSelectAll(Object o) throws Exception {
        allSelected = !allSelected;
        List<FavoritesShopEntity> list = getData();
        if(list != null){
            for (FavoritesShopEntity entity:list) {
                if(2 == entity.getItemType() && entity.vendor != null){
                    entity.vendor.isSelected = allSelected;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The flag starts true and becomes false at the first unselected vendor. A list with no vendor
     * rows therefore yields true.
     */
    public void updateAllSelected() {
        List<FavoritesShopEntity> list = getData();
        allSelected = true;
        for (FavoritesShopEntity entity:list) {
            if(2 == entity.itemType && entity.vendor != null && !entity.vendor.isSelected){
                allSelected = false;
                break;
            }
        }
    }

    /**
     * Unchecking can clear the flag at once, but checking needs a full scan through
     * updateAllSelected. notifyItemChanged(0) redraws the first row so that a header in that row
     * shows the new flag.
     */
    public void onVendorChecked(Vendor vendor, FavoritesShopViewHolder shopHolder, Object o) throws Exception {
        vendor.isSelected = !vendor.isSelected;
        shopHolder.checkBox.setChecked(vendor.isSelected);
        if(!vendor.isSelected){
            allSelected = false;
        }else{
            updateAllSelected();
        }
        notifyItemChanged(0);
    }

    /**
     * The shop screen receives the vendor id under "KEY_VENDOR_ID".
     */
    public void openShopDetail(Vendor vendor,  Object o) throws Exception{
        Intent intent = new Intent(mContext,ShopDetailActivity.class);
        intent.putExtra("KEY_VENDOR_ID",vendor.vendorId);
        mContext.startActivity(intent);
    }

    /**
     * Only forwards the id. The row stays in the list until the owner reloads.
     */
    public void onVendorRemove(Vendor vendor, Object o) throws Exception {
        if(listener != null){
            listener.onVendorDelete(vendor.vendorId);
        }
    }

    private void updateEditState(BaseViewHolder holder) {
        if (editMode) {
            holder.setVisible(R.id.check_layout, true);
            holder.setChecked(R.id.checkbox, allSelected);
        } else {
            holder.setVisible(R.id.check_layout, false);
        }
    }

    /**
     * Entering or leaving edit mode clears the flag and every vendor's selection, so a new edit
     * session starts with nothing checked.
     */
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        allSelected = false;
        List<FavoritesShopEntity> list = getData();
        if(list != null){
            for (FavoritesShopEntity entity:list) {
                if(2 == entity.itemType && entity.vendor != null){
                    entity.vendor.isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    private void updateVendorEditState(BaseViewHolder holder, Vendor vendor) {
        if (editMode) {
            holder.setVisible(R.id.check_layout, true);
            holder.setChecked(com.biz.http.R.id.checkbox, vendor.isSelected);
        } else {
            holder.setVisible(R.id.check_layout, false);
        }
    }

    public interface VendorDeleteListener {
        void onVendorDelete(String vendorId);
    }
}
