/*
 * Feeds a list-style view with products using the product_item layout, and reuses a recycled row
 * together with the ProductViewHolder kept in its tag. Each row's click goes to onItemClick. That
 * sends an analytics hit only for a logged-in user, then always opens ProductDetailActivity with
 * the product's trace id, center id and id.
 */
package com.b2c1919.app.ui.product.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.HotProductBindConsumer;

public class RecyclerViewProductHotAdapter extends BaseArrayListAdapter<ProductInfo> {

    public RecyclerViewProductHotAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ProductViewHolder holder;
        // A new row is inflated only when no recycled view is given, and its holder is stored in
        // the tag for later reuse.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
            holder = new ProductViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        final ProductInfo productInfo = getItem(position);
        holder.bindProduct(productInfo);
        // The click subscription is made each time a row is bound, using that row's current
        // product and position.
        RxUtil.click(convertView).subscribe(HotProductBindConsumer.create(this, productInfo, position, parent));
        return convertView;
    }

    public void onItemClick(ProductInfo productInfo, int position, ViewGroup parent, Object o) throws Exception {
        // Analytics is sent only for a logged-in user, but navigation happens either way.
        if (UserModel.getInstance().isLogin()) {
            Map<String, String> param = new HashMap<>();
            param.put("item_id", productInfo.centerId);
            param.put("trace_id", productInfo.traceId);
            param.put("bhv_type", "click");
            // The position is zero-based, so adding one makes the first product report "1".
            param.put("bhv_amt", String.valueOf(position + 1));
            param.put("bhv_cnt", "1");
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, this.getClass(), param);
        }
        Intent intent = new Intent(parent.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_TRACE_ID", productInfo.traceId);
        intent.putExtra("KEY_CENTER_ID", productInfo.centerId);
        // Unlike ProductExpireAdapter, no KUAIHE flag is sent to the detail screen.
        intent.putExtra("KEY_ID", productInfo.id);
        parent.getContext().startActivity(intent);
    }
}
