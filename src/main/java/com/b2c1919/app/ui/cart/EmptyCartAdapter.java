/*
 * Adds two fixed rows in front of the product grid: an empty-cart view and a recommendation
 * header, so the product for adapter position p is at p - 2. The empty view's icon, title and
 * button text follow the loggedIn flag, which is set from outside through setLoggedIn. When logged
 * in, its button hands off to a hosting NewCartFragment. When logged out inside MainActivity, it
 * posts a runnable instead. Product rows open the product detail, and for logged-in users they
 * first send a recommendation click event to analytics.
 */
package com.b2c1919.app.ui.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.event.MainTabChangeEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.EmptyViewHolder;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import unnamed.CartItemBindConsumer;
import unnamed.EmptyCartClickListener;
import unnamed.EmptyCartRunnable;
import unnamed.MainTabType;

public class EmptyCartAdapter extends ProductGridAdapter {
    /**
     * Read at bind time for the empty view's content and again at click time for its action.
     */
    private boolean loggedIn;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding and creation both go through the product-level hooks, which this class overrides
        // below.
        bindProductViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    // position 0 is the empty view, position 1 the recommend header, products follow
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are always present, so an empty product list still gives a count of
        // 2: the empty view and the header.
        return super.getItemCount() + 2;
    }

    @Override
    public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == 1) {
            View view = inflateView(2130968975, parent);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
            emptyViewHolder.itemView.setBackgroundResource(R.color.white);
            // The height is fixed at half the screen height in pixels. For example, a
            // 1920-pixel-tall display gives 960.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getResources().getDisplayMetrics().heightPixels / 2));
            emptyViewHolder.actionView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyViewHolder.actionView.getLayoutParams();
            // Zeroes the top margin, overriding whatever the layout set.
            layoutParams.topMargin = 0;
            emptyViewHolder.actionView.setLayoutParams(layoutParams);
            // The icon and texts follow loggedIn each time this row is bound.
            emptyViewHolder.actionView.setOnClickListener(EmptyCartClickListener.create(this, parent));
            viewHolder = emptyViewHolder;
        } else if (viewType == 2) {
            // The header layout is inflated into a wrapper that spans the full width and wraps its
            // height.
            LinearLayout linearLayout = new LinearLayout(parent.getContext());
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(parent.getContext()).inflate(2130968783, linearLayout, true);
            viewHolder = new BaseViewHolder(linearLayout);
        } else {
            viewHolder = super.createProductViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    public void onEmptyActionClick(ViewGroup parent, View view) {
        // Here loggedIn is read at click time; the icon and texts follow it at each bind.
        if (loggedIn) {
            // Acts only when the owning fragment is a NewCartFragment; otherwise the click does
            // nothing.
            if ((getFragment() != null && getFragment() instanceof NewCartFragment))
                ((NewCartFragment) getFragment()).handleEmptyAction();
        } else {
            // When logged out, only a MainActivity host reacts to the click.
            if (parent.getContext() instanceof MainActivity) {
                view.post(EmptyCartRunnable.instance());
            }
        }
    }

    /**
     * Posts a tab change to the category tab on the default EventBus, for any subscriber to
     * MainTabChangeEvent.
     */
    public static void switchToCategory() {
        EventBus.getDefault().post(new MainTabChangeEvent(MainTabType.category.name()));
    }

    @Override
    public void bindProductViewHolder(BaseViewHolder holder, int position) {
        // Type 0 rows are bound as products and the empty view follows loggedIn; the header keeps
        // what creation set. The index is shifted by 2 to reach the product.
        if (getItemViewType(position) == 0) {
            super.bindProductViewHolder(holder, position - 2);
            // A new click subscription is made on each bind. It carries the adapter position, not
            // the product index.
            RxUtil.click(holder.itemView).subscribe(CartItemBindConsumer.create(this, position, holder));
        } else if (getItemViewType(position) == 1) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            if (loggedIn) {
                emptyViewHolder.setIconResource(2130838616);
                emptyViewHolder.setTitleResource(2131362845);
                emptyViewHolder.actionView.setText(2131363226);
            } else {
                emptyViewHolder.setIconResource(2130838501);
                emptyViewHolder.setTitleResource(2131362818);
                emptyViewHolder.actionView.setText(2131362879);
            }
        }
    }

    /**
     * position is the adapter position, so the product is at position - 2. The analytics bhv_amt
     * value is position - 1; for example, adapter position 2 is product 0 and reports "1".
     */
    public void onProductClick(int position, BaseViewHolder holder, Object v) throws Exception {
        ProductInfo productInfo = (ProductInfo) getItem(position - 2);

        //上报推荐商品
        if (UserModel.getInstance().isLogin()) {
            // Sent only for logged-in users. The map holds the center id as item_id, the trace id,
            // a click type, the position value and a count of 1.
            Map<String, String> map = new HashMap<>();
            map.put("item_id", productInfo.centerId);
            map.put("trace_id", productInfo.traceId);
            map.put("bhv_type", "click");
            map.put("bhv_amt", String.valueOf(position - 1));
            map.put("bhv_cnt", "1");
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, getClass(), map);
        }

        // Sends the same set of extras to ProductDetailActivity as the search screens do.
        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", productInfo.id);
        intent.putExtra("KEY_TRACE_ID", productInfo.traceId);
        intent.putExtra("KEY_CENTER_ID", productInfo.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", productInfo.productType == ProductTypeEnum.KUAIHE);
        holder.itemView.getContext().startActivity(intent);
    }

    /**
     * Does not notify the adapter, so the empty view changes only when position 0 is bound again.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
