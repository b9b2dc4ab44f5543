/*
 * Lists drink search results as product rows with a price, quantity controls and a tap-through to
 * the product detail screen. bindHolder fills each DrinkCartViewHolder from the DrinkProductInfo
 * at its position and wires three click streams: the row opens ProductDetailActivity, plus runs
 * onAddClick and minus runs onMinusClick. Both quantity handlers require login, call a DbUtils
 * observable on the io scheduler with the depot id from the owning fragment, then write the
 * returned count into the item, redraw the row through updateCountView and post a
 * DrinkSearchCartsRefreshEvent. Because getFragment is cast to DrinkCategorySearchResultFragment
 * on row, plus and minus clicks, setFragment must be given that type before any click arrives.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.b2c1919.app.event.DrinkSearchCartsRefreshEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.DrinkCartViewHolder;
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

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;

public class DrinkCategorySearchAdapter extends BaseRecyclerViewAdapter {

    public interface LoadListener {
        void onLoad(int page, int loadCount, int totalCount);
    }

    private LoadListener listener;
    /**
     * Delegates to createHolder, so every row gets a DrinkCartViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to BaseViewHolder holds because createHolder only ever returns
        // DrinkCartViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }

    public DrinkCategorySearchAdapter(Context c) {
        super(c);
    }

    /**
     * Every row uses the same layout and holder type, so viewType is ignored.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new DrinkCartViewHolder(inflate(R.layout.drink_item_product_layout, parent));
    }

    /**
     * Fills one row and subscribes fresh click handlers on each bind. The row and plus handlers
     * look the item up again through getAdapterPosition when clicked, because the info captured
     * here belongs to the position at bind time.
     */
    public void bindHolder(final BaseViewHolder baseHolder, int position) {
        final DrinkProductInfo info = (DrinkProductInfo) getItem(position);
        final DrinkCartViewHolder holder = (DrinkCartViewHolder) baseHolder;
        // The title is always 15dp, whatever size the layout gives it.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        LoadImageUtil
                .Builder()
                .load(info.getLogo())
                .defaultBack()
                .build()
                .displayImage(holder.iconView);
        holder.deleteButton.setVisibility(info.order == 100 ? View.VISIBLE : View.GONE);
        DrinkItemTagUtil.setTag(baseHolder.itemView.getContext(), holder.titleView, info.name, info.order == 101, 15);
        holder.subtitleView.setText(PriceUtil.formatRMBStyle(info.getPrice()));
        updateCountView(info.count, info.stock, info.saleStatus, holder);
        // This replaces the selection state that updateCountView just set. Here the first argument
        // is false only when stock covers the count and is positive, and the second argument is
        // always true whatever the sale status. Example: with stock 0 and count 0, updateCountView
        // passes false because 0 > 0 fails, but this check passes true because stock is not
        // positive.
        if (info.stock >= info.count && info.stock > 0) {
            holder.updateSelectionState(false, true);
        } else {
            holder.updateSelectionState(true, true);
        }
        RxUtil.click(holder.itemView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // The item comes from the holder's current adapter position rather than from the
                // bind-time capture.
                DrinkProductInfo info = (DrinkProductInfo) getItem(holder.getAdapterPosition());
                // The recommendation click hit is sent only for logged-in users, but the detail
                // screen opens either way.
                if (UserModel.getInstance().isLogin()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("item_id", info.centerId);
                    params.put("trace_id", info.traceId);
                    params.put("bhv_type", "click");
                    params.put("bhv_amt", "1");
                    params.put("bhv_cnt", "1");
                    AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, getClass(), params);
                }

                // Takes the location the hosting activity was started with under KEY_ADDRESS and
                // forwards it to the detail screen as KEY_INFO.
                BDLocation location = getActivity().getIntent().getParcelableExtra("KEY_ADDRESS");
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("KEY_ID", info.id);
                // The depot id comes from the owning result fragment.
                intent.putExtra("KEY_KUAIHE_ID", ((DrinkCategorySearchResultFragment) getFragment()).getDepotId());
                intent.putExtra("KEY_BOOLEAN_KUAIHE", true);
                intent.putExtra("KEY_INFO", location);

                // Cart extras are added only when the fragment two levels up is a
                // DrinkCategoryFragment. Otherwise the detail screen opens with only the product,
                // depot and location extras.
                if (getFragment() != null) {
                    if (getFragment().getParentFragment() != null) {
                        if (getFragment().getParentFragment().getParentFragment() != null) {
                            if (getFragment().getParentFragment().getParentFragment() instanceof DrinkCategoryFragment) {
                                DrinkCategoryFragment categoryFragment = (DrinkCategoryFragment) getFragment().getParentFragment().getParentFragment();
                                intent.putExtra("KEY_PREDICT_TIME", categoryFragment.getDeliveryDate());
                                intent.putExtra("KEY_DRINK_CARTS", categoryFragment.getCartProducts());
                                intent.putExtra("KEY_CART_NUMBER", categoryFragment.getCartCount());
                                intent.putExtra("KEY_PRICE", categoryFragment.getCartTotal());
                            }
                        }
                    }
                }
                holder.itemView.getContext().startActivity(intent);
                // overridePendingTransition is called after startActivity so that the
                // slide-from-right animation applies to this transition.
                getActivity().overridePendingTransition(R.anim.page_from_right, R.anim.page_to_left);
            }
        });
        // Each bind creates new handler objects, and each one holds this holder and the item bound
        // now.
        RxUtil.clickQuick(holder.plusButton).subscribe(DrinkCategorySearchAdapter
                .this.new onAddClick(holder, info));
        RxUtil.clickQuick(holder.minusButton).subscribe(DrinkCategorySearchAdapter
                .this.new onMinusClick(info, holder));
    }

    /**
     * Picks the message for when the plus limit is reached. onAddClick stops at count >= stock or
     * count >= 99. If stock is above 99, the 99 cap is what was hit, so the count-limit text is
     * used; otherwise stock is the cap, so the stock text is used. Example: stock 150 and count 99
     * give the count-limit text; stock 5 and count 5 give the stock text. A null title becomes an
     * empty string.
     */
    private String getCountLimitText(Context context, int stock, String title) {
        if (stock > 99) {
            return context.getString(R.string.product_count_limit, title == null ? "" : title);
        } else {
            return context.getString(R.string.product_stock_limit, title == null ? "" : title);
        }
    }

    /**
     * Formats the per-product purchase limit message with the title and the limit; a null title
     * becomes an empty string.
     */
    private String getQuantityLimitText(Context context, String title, int limit) {
        return context.getString(R.string.product_quantity_limit, title == null ? "" : title, limit);
    }

    /**
     * Shows the minus button and the quantity field only for a positive count, but writes the
     * count into the field either way. The first selection argument is true when the count exceeds
     * stock, and the second is true only for ON_SALE. Example: count 3, stock 2 and ON_SALE give
     * (true, true).
     */
    private void updateCountView(int count, int stock, SaleStatusEnum status,
                                 DrinkCartViewHolder holder) {
        if (count <= 0) {
            holder.minusButton.setVisibility(View.GONE);
            holder.quantityEdit.setVisibility(View.GONE);
        } else {
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.quantityEdit.setVisibility(View.VISIBLE);
        }
        holder.quantityEdit.setText(count + "");
        if (count > stock) {
            holder.updateSelectionState(true, status == SaleStatusEnum.ON_SALE);
        } else {
            holder.updateSelectionState(false, status == SaleStatusEnum.ON_SALE);
        }
    }

    private int parseCount(EditText positionEditText) {
        int quantity = 0;
        if (positionEditText != null) {
            String countText = positionEditText.getText().toString();
            try {
                if (!TextUtils.isEmpty(countText)) {
                    quantity = Integer.parseInt(countText);
                }
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return quantity;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Handles a tap on plus. It checks login, then the stock and 99 cap, then the per-product
     * limit. Only when all three pass does it ask DbUtils.getAddObservable for the new count.
     */
    private class onAddClick implements Consumer<Object> {
        private DrinkCartViewHolder holder;
        private DrinkProductInfo info;

        public onAddClick(DrinkCartViewHolder holder, DrinkProductInfo info) {
            this.holder = holder;
            this.info = info;
        }

        @Override
        public void accept(@NonNull Object o) throws Exception {
            if (!UserModel.getInstance().isLogin()) {
                getActivity().startLogin();
                return;
            }
            // Shadows the info field, so the checks and the update apply to the row the holder
            // shows at click time.
            final DrinkProductInfo info = (DrinkProductInfo) getItem(holder.getAdapterPosition());
            // Example: stock 5 and count 5 stop here with the stock message; stock 200 and count
            // 99 stop here with the count-limit message.
            if (info.count >= info.stock || info.count >= 99) {
                ToastUtils.showLong(getContext(), getCountLimitText(getContext(), info
                        .stock, info.name));
                return;
            }
            // check is limited
            if (info.limitProduct && info.count >= info.limitProductQty) {
                ToastUtils.showLong(getContext(), getQuantityLimitText(getContext(), info.name, info
                        .limitProductQty));
                return;
            }
            // The database call runs on the io scheduler and its result arrives on the main
            // thread, because the success callback touches views.
            DbUtils.getAddObservable(info.id, ((DrinkCategorySearchResultFragment) getFragment()).getDepotId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(@NonNull Integer newCount) throws Exception {
                            // The count returned by DbUtils is stored rather than incremented
                            // locally; other screens learn of it through the posted event.
                            info.count = newCount;
                            updateCountView(info.count, info.stock, info.saleStatus, holder);
                            EventBus.getDefault().post(new DrinkSearchCartsRefreshEvent(info));
                            // The price is truncated to an int for analytics, and the quantity is
                            // reported as 1.
                            Analytics.trackAddToCart(info.productCode, info.name, (int)(info.price), 1);
                        }
                    }, new Consumer<Throwable>() {
                        // A failed add leaves the item and the row as they were.
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // ignore
                        }
                    });
        }
    }

    /**
     * Handles a tap on minus. After the login check it calls DbUtils.getMinObservable with the id
     * of the item captured at bind time. The returned count is applied to the item at the holder's
     * current position.
     */
    private class onMinusClick implements Consumer<Object> {
        private DrinkProductInfo info;
        private DrinkCartViewHolder holder;

        public onMinusClick(DrinkProductInfo info, DrinkCartViewHolder holder) {
            this.info = info;
            this.holder = holder;
        }
        @Override
        public void accept(@NonNull Object o) throws Exception {
            if (!UserModel.getInstance().isLogin()) {
                getActivity().startLogin();
                return;
            }
            DbUtils.getMinObservable(info.id, ((DrinkCategorySearchResultFragment) getFragment()).getDepotId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(@NonNull Integer newCount) throws Exception {
                            // The item is looked up again at result time, then its row is redrawn
                            // and a DrinkSearchCartsRefreshEvent is posted.
                            DrinkProductInfo info = (DrinkProductInfo) getItem(holder.getAdapterPosition());
                            info.count = newCount;
                            updateCountView(info.count, info.stock, info.saleStatus, holder);
                            EventBus.getDefault().post(new DrinkSearchCartsRefreshEvent(info));
                        }
                    });
        }
    }
}
