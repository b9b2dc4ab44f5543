/*
 * Shows a two-column product grid with one header row in front of the data. Row 0 gets view type 1
 * and a ProductExpireViewHolder whose action button leads to openCategory, which opens the home
 * screen on the category tab. Every other row is bound by the parent grid adapter with its
 * position shifted down by one. Clicking a product row goes to onProductClick, which logs an
 * analytics hit and opens the product detail screen for that item.
 */
package com.b2c1919.app.ui.product.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductExpireViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.MainTabType;
import unnamed.ProductExpireHolderConsumer;
import unnamed.ProductExpireItemClickListener;

public class ProductExpireAdapter extends ProductGridAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so the header still shows when there is no data.
        return getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row is the header
        return position == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // getItemViewType returns 1 for position 0, so the header row gets the head layout and
        // other types fall through to the parent grid.
        if (viewType == 1) {
            viewHolder = new ProductExpireViewHolder(inflateLayout(R.layout.product_expire_head, parent));
        } else {
            viewHolder = super.createProductViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void bindProductViewHolder(BaseViewHolder holder, int position) {
        // The header branch only wires the action button and binds no product data.
        if (getItemViewType(position) == 1) {
            ((ProductExpireViewHolder) holder).actionButton.setOnClickListener(ProductExpireItemClickListener.create(this));
        } else {
            // Adapter positions count the header, so subtracting one gives the data index; for
            // example, row 3 shows data item 2.
            super.bindProductViewHolder(holder, position - 1);
            // The adapter position, not the data index, is kept here; onProductClick subtracts the
            // header itself.
            RxUtil.click(holder.itemView).subscribe(ProductExpireHolderConsumer.create(this, position, holder));
        }
    }

    public void openCategory(View view) {
        // The adapter's context must be a BaseActivity, or this cast throws.
        BaseActivity.startHomeScreen((BaseActivity) getContext(), MainTabType.category.ordinal());
    }

    public void onProductClick(int position, BaseViewHolder holder, Object o) throws Exception {
        // The adapter position includes the header, so position 1 maps to data item 0.
        ProductInfo productInfo = (ProductInfo) getItem(position - 1);

        Map<String, String> param = new HashMap<>();
        param.put("item_id", productInfo.centerId);
        param.put("trace_id", productInfo.traceId);
        param.put("bhv_type", "click");
        // bhv_amt carries the adapter position, which includes the header, so the first product
        // reports "1".
        param.put("bhv_amt", String.valueOf(position));
        param.put("bhv_cnt", "1");
        AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, this.getClass(), param);

        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", productInfo.id);
        intent.putExtra("KEY_TRACE_ID", productInfo.traceId);
        intent.putExtra("KEY_CENTER_ID", productInfo.centerId);
        // True only when the product's type is KUAIHE.
        intent.putExtra("KEY_BOOLEAN_KUAIHE", productInfo.productType == ProductTypeEnum.KUAIHE);
        holder.itemView.getContext().startActivity(intent);
    }
}
