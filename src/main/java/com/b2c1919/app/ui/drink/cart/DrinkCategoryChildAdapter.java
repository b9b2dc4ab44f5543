/*
 * Shows a category's drink products in a RecyclerView with a spacer footer, and lets the user open
 * a product or change its cart quantity. Binding fills each product row, and the same cart-state
 * update runs at bind time and after each add or remove. Quantity changes go through DbUtils on an
 * IO thread and come back on the main thread. The result updates the row's item, posts a
 * DrinkCategoryChildCartsChangeEvent and, on add, calls the optional animation listener. The
 * hosting fragment must be a DrinkCategoryChildFragment, because the add and remove paths cast
 * getFragment() to it for the depot id.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.event.DrinkCategoryChildCartsChangeEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.DrinkCategoryViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.DrinkItemTagUtil;
import com.b2c1919.app.util.LoadImageUtil;
import com.baidu.location.BDLocation;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;

public class DrinkCategoryChildAdapter extends BaseRecyclerViewAdapter {

    private long categoryId;
    /**
     * Sent as KEY_KUAIHE_ID to the product detail screen; it stays 0 until setKuaiheId is called.
     */
    private long kuaiheId;
    /**
     * Optional; when null, a successful add skips the fly-to-cart callback.
     */
    private CartAnimationListener listener;
    public DrinkCategoryChildAdapter(Context context, long categoryId) {
        super(context);
        this.categoryId = categoryId;
    }

    public void setKuaiheId(long kuaiheId){
        this.kuaiheId =kuaiheId;
    }

    // One extra footer row after the items
    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so no footer shows alone; with 4 items this returns 5, and
        // position 4 is the footer.
        return super.getItemCount() == 0 ? 0 : super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCartItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position always reports type 3, which createCartViewHolder turns into the
        // footer view.
        return position == getItemCount() - 1 ? 3 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartViewHolder(parent, viewType);
    }

    public BaseViewHolder createCartViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 3) {
            TextView view = new TextView(getContext());
            // The footer is an empty 40dp-high TextView, so it only adds blank space below the
            // last product.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 40)));
            holder = new BaseViewHolder(view);
        } else {
            holder = new DrinkCategoryViewHolder(inflate(R.layout.fragment_drink_category_child_item, parent));
        }
        return holder;
    }

    public void bindCartItem(BaseViewHolder holder, int position) {
        // Only type-0 rows are filled in; the footer and any other type are left as created.
        if (getItemViewType(position) == 0) {
            final DrinkCategoryViewHolder viewHolder = (DrinkCategoryViewHolder) holder;
            viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            final DrinkProductInfo info = (DrinkProductInfo) getItem(position);
            LoadImageUtil.Builder().
                    load(info.getLogo())
                    .defaultBack()
                    .build()
                    .displayImage(viewHolder.iconView);
            // The delete button and the title tag depend on the order values 100 and 101.
            viewHolder.deleteButton.setVisibility(info.order == 100 ? View.VISIBLE : View.GONE);
            DrinkItemTagUtil.setTag(viewHolder.itemView.getContext(), viewHolder.titleView, info.name, info.order == 101, 15);
            viewHolder.subtitleView.setText(PriceUtil.formatRMBStyle(info.getPrice()));
            updateButtonState(info.count, info.stock, info.limitProduct, info.limitProductQty, info.saleStatus, viewHolder);
            // This runs after updateButtonState and sets the tag state again from stock alone,
            // always passing true as the second argument; for example, stock 0 and count 0 gives
            // (true, true).
            if (info.stock >= info.count && info.stock > 0) {
                viewHolder.updateTagState(false,  true);
            }else {
                viewHolder.updateTagState(true, true);
            }
            // Listeners are subscribed again on every bind, so each one must read current data
            // rather than rely on what was bound first.
            bindClickListeners(viewHolder, info);
        }
    }

    private void bindClickListeners(final DrinkCategoryViewHolder holder, final DrinkProductInfo info) {

        RxUtil.clickNoEnable(holder.itemView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The item is looked up again by the holder's current adapter position, so a
                // recycled holder opens the product it now shows.
                DrinkProductInfo info = (DrinkProductInfo) getItem(holder.getAdapterPosition());
                if (UserModel.getInstance().isLogin()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("item_id", info.centerId);
                    params.put("trace_id", info.traceId);
                    params.put("bhv_type", "click");
                    params.put("bhv_amt", "1");
                    params.put("bhv_cnt", "1");
                    AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, getClass(), params);
                }
                BDLocation location = getActivity().getIntent().getParcelableExtra("KEY_ADDRESS");
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("KEY_ID", info.id);
                intent.putExtra("KEY_KUAIHE_ID", kuaiheId);
                intent.putExtra("KEY_BOOLEAN_KUAIHE", true);
                intent.putExtra("KEY_INFO", location);
                // The cart extras (delivery date, products, count, total) are added only when the
                // parent fragment is a DrinkCategoryFragment; otherwise the detail screen gets
                // just the product, depot and location extras.
                if (getFragment() != null && getFragment().getParentFragment() instanceof DrinkCategoryFragment) {
                    DrinkCategoryFragment categoryFragment = (DrinkCategoryFragment) getFragment().getParentFragment();
                    intent.putExtra("KEY_PREDICT_TIME", categoryFragment.getDeliveryDate());
                    intent.putExtra("KEY_DRINK_CARTS", categoryFragment.getCartProducts());
                    intent.putExtra("KEY_CART_NUMBER", categoryFragment.getCartCount());
                    intent.putExtra("KEY_PRICE", categoryFragment.getCartTotal());
                }
                holder.itemView.getContext().startActivity(intent);
                // This call must follow startActivity so the custom transition applies to the
                // activity just started.
                getActivity().overridePendingTransition(R.anim.margin_out_in, R.anim.margin_in_out);
            }
        }, throwable -> {});
        RxUtil.clickQuickNoEnable(holder.plusButton).subscribe(o -> onAddClick(holder, info, o), throwable -> {});
        RxUtil.clickQuickNoEnable(holder.minusButton).subscribe(o -> onMinusClick(info, holder, o), throwable -> {});
    }


    /**
     * An add is refused with a toast when the count has reached the stock or the cap of 99, or the
     * per-product purchase limit. Examples: stock 5 and count 5 gives the stock message; stock 200
     * and count 99 gives the 99-cap message; limit 2 and count 2 gives the limit message. Only
     * then is the database add run.
     */
    public void onAddClick(final DrinkCategoryViewHolder holder, final DrinkProductInfo info, Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getActivity().startLogin();
            return;
        }

        DrinkProductInfo productInfo = (DrinkProductInfo) getItem(holder.getAdapterPosition());
        if (productInfo.count >= productInfo.stock || productInfo.count >= 99) {
            ToastUtils.showLong(getContext(), getStockMessage(getContext(), productInfo.count, productInfo.name));
            return;
        }

        if (productInfo.limitProduct && productInfo.count >= productInfo.limitProductQty) {
            ToastUtils.showLong(getContext(), getLimitMessage(getContext(), productInfo.name, productInfo.limitProductQty));
            return;
        }
        DbUtils.getAddObservable(info.id, ((DrinkCategoryChildFragment) getFragment()).getDepotId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> onAddSuccess(holder, productInfo, info, count), throwable -> {});
    }


    public void onAddSuccess(DrinkCategoryViewHolder holder,DrinkProductInfo info,DrinkProductInfo in, Integer count)
            throws Exception {
        // A position of -1 means the holder was unbound while the IO call ran, so the result is
        // dropped and no event or animation fires.
        if (holder.getAdapterPosition() != -1) {
            info.count = count;
            updateButtonState(info.count, info.stock, in.limitProduct, in.limitProductQty, info.saleStatus, holder);
            EventBus.getDefault().post(new DrinkCategoryChildCartsChangeEvent(info));
            if (listener != null) {
                int[] array = new int[2];
                holder.plusButton.getLocationInWindow(array);
                // The listener gets the plus button's window coordinates and a fixed quantity of
                // 1.
                listener.onAddToCart(array[0], array[1],1);
            }
            Analytics.trackAddToCart(info.productCode, info.name, (int) info.price, 1);
        }
    }

    /**
     * Unlike add, removal does no local stock or zero check, so the count returned by DbUtils
     * decides the new state.
     */
    public void onMinusClick(final DrinkProductInfo productInfo, final DrinkCategoryViewHolder holder, Object o) throws Exception {

        if(!UserModel.getInstance().isLogin()){
            getActivity().startLogin();
            return;
        }

        DbUtils.getMinObservable(productInfo.id, ((DrinkCategoryChildFragment) getFragment()).getDepotId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> onMinusSuccess(holder, productInfo, count), throwable -> {});

    }

    public void onMinusSuccess(final DrinkCategoryViewHolder holder, DrinkProductInfo productInfo, Integer count)
            throws Exception {
        if (holder.getAdapterPosition() == -1) {
            return;
        }
        // The stored count is written to the item currently at the holder's position, so later
        // binds show it.
        DrinkProductInfo info = (DrinkProductInfo) getItem(holder.getAdapterPosition());
        info.count = count;
        updateButtonState(info.count, info.stock, productInfo.limitProduct, productInfo.limitProductQty, info.saleStatus, holder);
        EventBus.getDefault().post(new DrinkCategoryChildCartsChangeEvent(info));
    }

    private String getStockMessage(Context context, int count, String name) {
        // Counts of 99 or more pick the cap message; any lower count picks the out-of-stock
        // message. A null name is shown as an empty string.
        if (count >= 99) {
            return context.getString(R.string.drink_category_item_limit2, name == null ? "" : name);
        } else {
            return context.getString(R.string.drink_category_item_limit, name == null ? "" : name);
        }
    }

    private String getLimitMessage(Context context, String name, int limit) {
        return context.getString(R.string.drink_category_item_limit3, name == null ? "" : name, limit);
    }

    /**
     * Shared by binding and both success callbacks. A count of 0 or less hides the minus button
     * and quantity field, though the text is still set, for example to "0". The tag flag is true
     * when the count exceeds the stock, or also the limit for limited products; for example, with
     * limit 2, stock 10 and count 3 it is true. The second flag is true only for ON_SALE.
     */
    private void updateButtonState(int count, int stock, boolean limit, int limitQty, SaleStatusEnum status, DrinkCategoryViewHolder holder) {
        if (count <= 0) {
            holder.minusButton.setVisibility(View.GONE);
            holder.quantityEdit.setVisibility(View.GONE);
        } else {
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.quantityEdit.setVisibility(View.VISIBLE);
        }
        holder.quantityEdit.setText(count + "");
        if (limit) {
            if (count > stock || count > limitQty) {
                holder.updateTagState(true, status == SaleStatusEnum.ON_SALE);
            } else {
                holder.updateTagState(false, status == SaleStatusEnum.ON_SALE);
            }
        } else {
            if (count > stock) {
                holder.updateTagState(true, status == SaleStatusEnum.ON_SALE);
            } else {
                holder.updateTagState(false, status == SaleStatusEnum.ON_SALE);
            }
        }
    }

    public void setListener(CartAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to animate an item flying to the cart from the given window point.
     */
    public interface CartAnimationListener{
        void onAddToCart(int x,int y,int total);
    }
}
