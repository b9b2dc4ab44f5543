/*
 * Backs the floating cart list, one row per ProductInfo, with plus and minus buttons that edit
 * each product's count field in place. Increases require a logged-in user and are clamped in turn
 * by MAX_COUNT, by the stock pool matching the vendor type and stock channel, and by any purchase
 * limit, with a toast for each clamp. Decreasing to zero removes the product from the adapter list
 * and calls the CartFloatListener so its owner can refit the view. Each change posts a
 * CartSearchRefreshEvent on the default EventBus.
 */
package com.b2c1919.app.ui.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.event.CartSearchRefreshEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CartViewHolder;
import com.b2c1919.app.util.SimplifySpanUtils;
import com.biz.http.R;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class CartFloatAdapter extends BaseRecyclerViewAdapter {
    public static final String TAG = "DrinkCartAdapter";
    /**
     * Upper bound on one product's count from the plus button.
     */
    public static final int MAX_COUNT = 99;

    public CartFloatListener listener;

    /**
     * Called after a decrease removes a product from the list.
     */
    public static interface CartFloatListener {
        void onCartEmpty();
    }

    public CartFloatAdapter(Context context, CartFloatListener listener) {
        super(context);
        this.listener = listener;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new CartViewHolder(inflate(R.layout.item_view_cart_simple, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        CartViewHolder cartHolder = (CartViewHolder) holder;
        ProductInfo info = (ProductInfo) getItem(position);

        cartHolder.subtitleView.setText(PriceUtil.formatRMBStyle(info.finalPrice));
        // The row position is kept as the tag so updateCountView can remove this row when the
        // count is zero or less.
        cartHolder.itemView.setTag(position);

        String desc = "";
        // The title gets a white prefix: the off-sale marker takes precedence over the
        // purchase-limit marker, which appears once count reaches limitProductQty; otherwise the
        // prefix is empty.
        if (info.saleStatus == SaleStatusEnum.OFF_SALE) {
            desc = "【已下架】";
        } else if (info.limitProduct && info.count >= info.limitProductQty) {
            desc = "【限购】";
        }

        SimplifySpanUtils.setStyleText(cartHolder.titleView,
                desc,
                14,
                R.color.white,
                info.name,
                14L,
                R.color.common_text_gray1);

        updateCountView(info.count, cartHolder);

        RxUtil.clickQuickNoEnable(cartHolder.plusButton)
                .subscribe(
                o -> {
                    try {
                        onIncreaseClick(cartHolder, o);
                    } catch (Exception e) {
                        onIncreaseError(e);
                    }
                },
                CartFloatAdapter::onIncreaseError);

        RxUtil.clickQuickNoEnable(cartHolder.minusButton)
                .subscribe(o -> {
                    try {
                        onDecreaseClick(cartHolder, o);
                    } catch (Exception e) {
                        onDecreaseError(e);
                    }
                },
                        CartFloatAdapter::onDecreaseError);

        // The first flag is true when stock cannot cover the count, e.g. stock 2 and count 3, or
        // when stock is zero or negative; the second tells whether the product is on sale.
        if (info.stock < info.count || info.stock <= 0) {
            cartHolder.updateTagState(true, info.saleStatus == SaleStatusEnum.ON_SALE);
        } else {
            cartHolder.updateTagState(false, info.saleStatus == SaleStatusEnum.ON_SALE);
        }
    }

    public void onIncreaseClick(CartViewHolder holder, Object pO) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            // The position is read at click time rather than captured at bind time, so it stays
            // correct after rows above are removed.
            int position = holder.getAdapterPosition();
            ProductInfo product = (ProductInfo) getItem(position);

            // A negative count is treated as 0 before adding one.
            if (product.count < 0) {
                product.count = 0;
            }
            product.count++;

            int count = product.count;

            //操作进来时，先进行限购校验
            if (count > MAX_COUNT) {
                // At 99 a click makes the count 100, cut back to 99 here; getLimitMessage receives
                // 100 and picks its over-limit text.
                count = MAX_COUNT;
                ToastUtils.showLong(getContext(), getLimitMessage(getContext(), product.count, product.name));
            }

            // TYPE_B products outside the NORMAL channel are capped by nationalStock, TYPE_B in
            // NORMAL by provinceStock plus depotStock, e.g. 2 + 1 caps the count at 3, and all
            // other products by countryStock.
            if ("TYPE_B".equals(product.vendorType)) {
                if (!"NORMAL".equals(product.stockChannel)) {
                    if (count > product.nationalStock) {
                        ToastUtils.showLong(getContext(), getString(R.string.stock_insufficient_limit_count_text, product.nationalStock));
                        count = product.nationalStock;
                    }
                } else {
                    if (count > product.provinceStock + product.depotStock) {
                        ToastUtils.showLong(getContext(), getString(R.string.stock_insufficient_limit_count_text, product.provinceStock + product.depotStock));
                        count = product.provinceStock + product.depotStock;
                    }
                }
            } else {
                if (count > product.countryStock) {
                    ToastUtils.showLong(getContext(), getString(R.string.stock_insufficient_limit_count_text, product.countryStock));
                    count = product.countryStock;
                }
            }

            //如果限购
            if (product.limitProduct) {
                // The test uses >=, so the limit toast also shows when the count just reaches
                // limitProductQty, e.g. limit 3 and count 3.
                if (count >= product.limitProductQty) {
                    ToastUtils.showLong(getContext(), getStockMessage(getContext(), product.name, product.limitProductQty));
                    count = product.limitProductQty;
                }
            }

            // The clamped value replaces the count incremented above, and only this row is
            // redrawn.
            product.count = count;

            EventBus.getDefault().post(new CartSearchRefreshEvent());
            notifyItemChanged(position);
        }
    }

    /**
     * This does nothing. Errors from a click are caught at the subscription, so the plus and
     * minus buttons keep working.
     */
    public static void onIncreaseError(Throwable throwable) throws Exception {
    }

    public void onDecreaseClick(CartViewHolder holder, Object pO) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            int position = holder.getAdapterPosition();
            ProductInfo product = (ProductInfo) getItem(position);
            int count = product.count - 1;
            // A count reaching 0 removes the product and notifies onCartEmpty, which refits the
            // list height to the rows left.
            if (count <= 0) {
                count = 0;
                product.count = count;
                if (count == 0) {
                    getList().remove(product);
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onCartEmpty();
                }
            } else {
                product.count--;
                notifyItemChanged(position);
            }
            // The refresh event is posted after both a removal and a plain decrease.
            EventBus.getDefault().post(new CartSearchRefreshEvent());
        }
    }

    public static void onDecreaseError(Throwable throwable) throws Exception {
    }

    /**
     * 超出最大购买数量提示
     *
     * @param context     上下文
     * @param limitCount  当前数量
     * @param productName 商品名
     */
    private String getLimitMessage(Context context, int limitCount, String productName) {
        // onIncreaseClick calls this only with counts above MAX_COUNT, so it always gets the first
        // text; a null product name is formatted as an empty string.
        if (limitCount >= MAX_COUNT) {
            return context.getString(R.string.product_can_not_over_limit_count_text, (productName == null ? "" : productName));
        }
        return context.getString(R.string.can_not_plus_product_with_limit_count_text, (productName == null ? "" : productName));
    }

    /**
     * 限购提示
     *
     * @param context         上下文
     * @param productName     商品名
     * @param currentCartSize 限购数量
     */
    private String getStockMessage(Context context, String productName, int currentCartSize) {
        // Formatted with the product name, empty when null, and the limit quantity passed in as
        // currentCartSize.
        return context.getString(2131363158, (productName == null ? "" : productName), currentCartSize);
    }

    private void updateCountView(int count, CartViewHolder holder) {
        // A count of zero or less removes the row at the position stored in the item tag; any
        // exception from that removal is ignored and the count text is still set.
        if (count <= 0) {
            try {
                removeItem(Integer.class.cast(holder.itemView.getTag()));
            } catch (Exception e) {
            }
        } else {
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.quantityEdit.setVisibility(View.VISIBLE);
        }
        holder.quantityEdit.setText(count + "");
    }
}
