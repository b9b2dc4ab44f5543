/*
 * Lists the cart items inside VoiceCartsDialogFragment, with each row showing name, price,
 * quantity, a stock tag, and plus and minus buttons. A tap changes the product's count in place
 * and then redraws or removes the row. It also posts a VoiceCartsRefreshEvent so the cart fragment
 * updates its store and grid, and asks the owning dialog to recompute its list height. Both taps
 * first send a logged-out user to login.
 */
package com.b2c1919.app.ui.voice.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.event.VoiceCartsRefreshEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CartViewHolder;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 购物车DialogAdapter
 */
public class VoiceCartsDialogAdapter extends BaseRecyclerViewAdapter {
    public static final String TAG = "DrinkCartAdapter";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCartItem((BaseViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartViewHolder(parent, viewType);
    }

    public VoiceCartsDialogAdapter(Context activity) {
        super(activity);
    }

    public BaseViewHolder createCartViewHolder(ViewGroup parent, int viewType) {
        return new CartViewHolder(inflateLayout(R.layout.item_drink_cart, parent));
    }

    public void bindCartItem(final BaseViewHolder holder, int position) {
		CartViewHolder cartHolder = (CartViewHolder) holder;
		DrinkProductInfo info = (DrinkProductInfo) getItem(position);
		
		cartHolder.titleView.setText(info.productName);
		cartHolder.titleView.setTag(info.productName);
		cartHolder.subtitleView.setText(PriceUtil.formatRMBStyle(info.getPrice()));
        // The position tag lets updateItemState remove this row when its quantity is zero or less.
        cartHolder.itemView.setTag(position);
        
        updateItemState(info.count, info.depotStock, info.saleStatus, cartHolder);

		// Errors from both click streams go to empty handlers and are dropped.
		RxUtil.clickQuick(cartHolder.plusButton).subscribe(o -> onIncreaseClick(cartHolder, o), VoiceCartsDialogAdapter::onIncreaseError);
		RxUtil.clickQuick(cartHolder.minusButton).subscribe(o -> onDecreaseClick(cartHolder, o), VoiceCartsDialogAdapter::onDecreaseError);
		
        // This replaces the tag state set in updateItemState. A depot stock of 0 marks the row
        // even at quantity 0: with stock 0 and count 0, quantity > stock was false, yet the row
        // ends with updateTagState(true, ...).
        if (info.depotStock >= info.count && info.depotStock > 0) {
        	cartHolder.updateTagState(false, info.saleStatus == SaleStatusEnum.ON_SALE);
		} else {
			cartHolder.updateTagState(true, info.saleStatus == SaleStatusEnum.ON_SALE);
        }
    }
    
    public void onIncreaseClick(final CartViewHolder cartHolder, Object value) throws Exception {
    	if (!UserModel.getInstance().isLogin()) {
			getBaseActivity().startLogin();
			return;
		}
    	DrinkProductInfo info = (DrinkProductInfo) getItem(cartHolder.getAdapterPosition());
		// Stock is checked before the purchase limit, and 99 caps every product. Example: stock
		// 150 and count 99 give the not-enough text, while stock 5 and count 5 give the sold-out
		// text.
		if (info.count >= info.depotStock || info.count >= 99) {
			ToastUtils.showLong(getContext(), buildStockMessage(getContext(), info.depotStock, info.productName));
		} else if (info.limitProduct && info.count >= info.limitProductQty) {
			ToastUtils.showLong(getContext(), buildLimitMessage(getContext(), info.productName, info.limitProductQty));
		} else {
		    // The count changes on the list's own object, and the event carries that same
		    // instance.
		    info.count += 1;
			notifyItemChanged(cartHolder.getAdapterPosition());
			EventBus.getDefault().post(new VoiceCartsRefreshEvent(info));
			((VoiceCartsDialogFragment) getFragment()).updateListHeight();
		}
    }
    
    public static void onIncreaseError(Throwable e) throws Exception {
    }
    
    public void onDecreaseClick(final CartViewHolder cartHolder, Object value) throws Exception {
    	if (!UserModel.getInstance().isLogin()) {
			getBaseActivity().startLogin();
			return;
		}
    	int position = cartHolder.getAdapterPosition();
		DrinkProductInfo info = (DrinkProductInfo) getItem(position);
		// At zero the row is dropped from the list, but the event still goes out with count 0, so
		// the cart fragment learns of the removal.
		info.count -= 1;
		if (info.count <= 0) {
			getList().remove(info);
			notifyItemRemoved(position);
		} else {
			notifyItemChanged(position);
		}
		EventBus.getDefault().post(new VoiceCartsRefreshEvent(info));
		((VoiceCartsDialogFragment) getFragment()).updateListHeight();
    }
    
    public static void onDecreaseError(Throwable e) throws Exception {
	}

    /**
     * The stock argument receives the depot stock. A stock above 99 selects the not-enough text,
     * while a stock of 99 or less selects the sold-out text.
     */
    private String buildStockMessage(Context context, int stock, final String productName) {
        return stock > 99
                ? context.getString(R.string.page_cartnew_product_not_enough,
                productName == null ? "" : productName)
                : context.getString(R.string.page_cartnew_product_has_sale_out,
                productName == null ? "" : productName);
    }

    private String buildLimitMessage(Context context, final String productName, int limitCount) {
        return context.getString(R.string.page_product_limit_hint2,
                productName == null ? "" : productName, limitCount);
    }

    /**
     * Failures during removal, such as a missing tag, are swallowed, and the quantity text is set
     * even on a removed row.
     */
    private void updateItemState(int quantity, int stock, SaleStatusEnum saleStatusEnum, CartViewHolder holder) {
        if (quantity <= 0) {
            try {
                removeItem(((Integer) holder.itemView.getTag()).intValue());
            } catch (Exception e) {
            }
        } else {
			holder.minusButton.setVisibility(View.VISIBLE);
			holder.quantityEdit.setVisibility(View.VISIBLE);
		}
        holder.quantityEdit.setText(quantity + "");
        if (quantity > stock) {
			holder.updateTagState(true, saleStatusEnum == SaleStatusEnum.ON_SALE);
		} else {
			holder.updateTagState(false, saleStatusEnum == SaleStatusEnum.ON_SALE);
        }
    }

}
