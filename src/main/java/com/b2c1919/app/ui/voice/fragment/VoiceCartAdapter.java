/*
 * Feeds the voice cart list. An optional head product takes row 0 with view type 1, followed by at
 * most MAX_VISIBLE_ITEMS plain item rows, each showing image, tagged name, price, stock, a check
 * box and a quantity counter. Quantity changes and check box clicks go to the CartStore returned
 * by the owning VoiceCartFragment's presenter, so getFragment must return that fragment before any
 * row is bound. Increases are refused past depot stock, past the purchase limit of limited
 * products, or past 99. headInfo.isSelected keeps the head row's check state across rebinds.
 */
package com.b2c1919.app.ui.voice.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.VoiceCartHeadHolder;
import com.b2c1919.app.ui.holder.VoiceCartItemHolder;
import com.b2c1919.app.util.DrinkItemTagUtil;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.AnimNumberView;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartStore;

public class VoiceCartAdapter extends BaseRecyclerViewAdapter {

    public static final int MAX_VISIBLE_ITEMS = 3;
    /**
     * Product for the head row; while it is non-null, every list item shifts down one position.
     */
    DrinkProductInfo headInfo;

    /**
     * True until the head row is bound once. That first bind derives isSelected from count, and
     * later binds use the stored flag. setHeadAndItems does not reset it.
     */
    boolean firstBind = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the head row; every other position uses the base type, which
        // createItemHolder turns into an item holder.
        return headInfo != null && position == 0 ? 1 : super.getItemViewType(position);
    }

    public void setItems(List<DrinkProductInfo> items) {
        setList(items);
        notifyDataSetChanged();
    }

    public void setHeadAndItems(DrinkProductInfo head, List<DrinkProductInfo> items) {
        this.headInfo = head;
        setList(items);
        notifyDataSetChanged();
    }

    public List<DrinkProductInfo> getAllItems() {
        // Returns a new list with the head first, then the whole backing list, including items
        // past the three visible rows.
        return new ArrayList<DrinkProductInfo>() {
            {
                if (headInfo != null) {
                    add(headInfo);
                }
                if (getList() != null && getList().size() != 0) {
                    addAll(getList());
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Example: 5 items plus a head give min(5, 3) + 1 = 4 rows; no items and no head give 0.
        int count = getListCount();
        count = count <= MAX_VISIBLE_ITEMS ? count : MAX_VISIBLE_ITEMS;
        return count + (headInfo == null ? 0 : 1);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ?
                new VoiceCartHeadHolder(inflate(R.layout.item_voice_cart_head, parent))
                : new VoiceCartItemHolder(inflate(R.layout.item_voice_cart_item, parent));
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            VoiceCartHeadHolder itemHolder = (VoiceCartHeadHolder) holder;
            itemHolder.iconView.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            LoadImageUtil
                    .Builder()
                    .load(headInfo.getLogo())
                    .defaultBack()
                    .build()
                    .imageOptions(R.drawable.ic_drink_default)
                    .displayImage(itemHolder.iconView);
            DrinkItemTagUtil.setTag(getContext(), itemHolder.titleView, headInfo.productName, false, 14);
            itemHolder.priceView.setText(PriceUtil.formatRMBStyle(headInfo.getPrice(), 12, 16));
            itemHolder.subtitleView.setText(getString(R.string.depot_stock, headInfo.depotStock));
            // On the first bind the box follows whether the head arrived with a positive count;
            // for example, a clamped count of 4 starts checked at 4. Later binds show 0 while the
            // head is deselected.
            if (firstBind) {
                firstBind = false;
                headInfo.isSelected = headInfo.count > 0;
                itemHolder.checkBox.setChecked(headInfo.isSelected);
                itemHolder.amountView.setNumber(headInfo.count);
            } else {
                itemHolder.checkBox.setChecked(headInfo.isSelected);
                if (headInfo.isSelected) {
                    itemHolder.amountView.setNumber(headInfo.count);
                } else {
                    itemHolder.amountView.setNumber(0);
                }
            }
            // The quantity listener is set again on each bind so it acts on the product now at
            // this position.
            bindNumberListener(headInfo, itemHolder.amountView, itemHolder.checkBox);
            getCartStore().bindUi(RxUtil.click(itemHolder.checkBox), item -> onHeadCheckClick(itemHolder, item));
        } else {
            // Minus one when the head takes row 0.
            DrinkProductInfo info = (DrinkProductInfo) getItem(headInfo == null ? position : position - 1);
            VoiceCartItemHolder itemHolder = (VoiceCartItemHolder) holder;
            itemHolder.iconView.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            LoadImageUtil
                    .Builder()
                    .load(info.getLogo())
                    .defaultBack()
                    .build()
                    .imageOptions(R.drawable.ic_drink_default)
                    .displayImage(itemHolder.iconView);
            DrinkItemTagUtil.setTag(getContext(), itemHolder.titleView, info.productName, false, 13);
            itemHolder.priceView.setText(PriceUtil.formatRMBStyle(info.getPrice(), 12, 16));
            itemHolder.subtitleView.setText(getString(R.string.depot_stock, info.depotStock));
            itemHolder.amountView.setNumber(info.count);
            // Item rows keep no selection flag: the box is checked exactly when count is positive.
            itemHolder.checkBox.setChecked(info.count > 0);
            bindNumberListener(info, itemHolder.amountView, itemHolder.checkBox);
            getCartStore().bindUi(RxUtil.click(itemHolder.checkBox), item -> onItemCheckClick(itemHolder, info, item));
        }
    }

    public void onHeadCheckClick(VoiceCartHeadHolder itemHolder, Object item) throws Exception{
        // Setting the box to its current value keeps the state the click produced; that state then
        // decides whether the head is stored or removed.
        itemHolder.checkBox.setChecked(itemHolder.checkBox.isChecked());
        updateSelection(headInfo, itemHolder.checkBox.isChecked(), itemHolder.amountView);
    }

    public void onItemCheckClick(VoiceCartItemHolder itemHolder, DrinkProductInfo info,
                                 Object item) throws Exception{
        itemHolder.checkBox.setChecked(itemHolder.checkBox.isChecked());
        resetCount(info, itemHolder.checkBox.isChecked(), itemHolder.amountView);
    }

    private void updateSelection(DrinkProductInfo item, boolean isSelected, AnimNumberView
            amountView) {
        // Checking with a positive count writes it to the store. Checking at zero only calls
        // amountView.add(0). Unchecking removes the head from the store and shows 0.
        headInfo.isSelected = isSelected;
        if (isSelected) {
            if (item.count > 0) {
                getCartStore().setCount(item);
                amountView.setNumber(item.count);
            } else {
                amountView.add(0);
            }
        } else {
            getCartStore().remove(headInfo);
            amountView.setNumber(0);
        }
    }

    private void resetCount(DrinkProductInfo item, boolean isSelected, AnimNumberView
            amountView) {
        // Unlike the head, an item's count is zeroed first, so checking it again starts from zero
        // instead of restoring the old count.
        item.count = 0;
        if (isSelected){
            amountView.add(0);
        } else {
            getCartStore().remove(item);
            amountView.setNumber(0);
        }
    }

    private void bindNumberListener(DrinkProductInfo item, AnimNumberView amountView,
                                    CheckBox checkBox) {
        amountView.setOnNumberValueChanged(new AnimNumberView.OnNumberValueChanged() {
            @Override
            public boolean add(int after) {
                // after + 1 is the count being asked for. The checks run in order: stock, then
                // purchase limit, then the fixed cap of 99. Example: stock 5 with after 5 gets the
                // stock message; stock 200, no limit and after 99 get the over-limit message.
                if (after + 1 > item.depotStock) {
                    ToastUtils.showShort(getContext(), getStockMessage(getContext(), item.depotStock,
                            item.productName));
                    return false;
                } else if (item.limitProduct && (after + 1) > item.limitProductQty) {
                    ToastUtils.showShort(getContext(), getLimitMessage(getContext(), item.productName,
                            item
                                    .limitProductQty));
                    return false;
                } else if (after + 1 > 99) {
                    ToastUtils.showShort(getContext(), getOverLimitMessage(getContext(), item.productName));
                    return false;
                } else {
                    getCartStore().increment(item);
                    checkBox.setChecked(true);
                    // Identity check: only the head product keeps a stored selection flag.
                    if (headInfo == item) {
                        headInfo.isSelected = true;
                    }
                    return true;
                }
            }

            @Override
            public boolean sub(int after) {
                // Going below zero only unchecks and refuses the change. Reaching exactly zero
                // unchecks but still decrements the store; for example, after 1 becomes 0, so the
                // box clears and decrement runs.
                after = after - 1;
                if (after < 0) {
                    checkBox.setChecked(false);
                    if (headInfo == item) {
                        headInfo.isSelected = false;
                    }
                    return false;
                }

                if (after == 0) {
                    checkBox.setChecked(false);
                    if (headInfo == item) {
                        headInfo.isSelected = false;
                    }
                }
                getCartStore().decrement(item);
                return true;
            }
        });

    }

    public String getLimitMessage(Context context, String name, int limitProductQty) {
        return context.getString(R.string.product_limit_buy_tip, name, limitProductQty);
    }

    public String getStockMessage(Context context, int depotStock, String productName) {
        // Puts the generic add-failed text in front of the stock shortage message.
        return context.getString(R.string.added_fail) + context.getString(R.string
                .product_stock_not_enough, productName, depotStock);
    }

    public String getOverLimitMessage(Context context, String name) {
        // A null name is swapped for an empty string so the format argument is never null.
        if (name == null) {
            name = "";
        }
        return context.getString(R.string.product_over_limit_buy_tip, name);
    }

    CartStore getCartStore() {
        // Throws ClassCastException unless the owning fragment is a VoiceCartFragment.
        return ((VoiceCartFragment) getFragment()).getPresenter();
    }
}
