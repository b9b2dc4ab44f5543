/*
 * Product grid adapter for search results that opens product details when a card is tapped. Every
 * position is bound as a product, and each bind attaches a click subscription carrying that
 * position and holder. A click first records a "search_click" analytics hit with the item's center
 * id and trace id, then starts ProductDetailActivity with the product's identifiers.
 */
package com.b2c1919.app.ui.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.SearchItemBindConsumer;

public class SearchResultAdapter extends ProductGridAdapter {

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every row is cast to BaseViewHolder and bound as a product, so this adapter shows no
        // other row types.
        bindProductViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void bindProductViewHolder(final BaseViewHolder holder, final int position) {
        super.bindProductViewHolder(holder, position);
        // The position is captured when the row is bound, and onProductClick later uses that
        // captured value to fetch the item.
        RxUtil.click(holder.itemView).subscribe(SearchItemBindConsumer.create(this, position, holder));
    }

    public void onProductClick(final int position, final BaseViewHolder holder, final Object obj) throws Exception {
        final ProductInfo item = (ProductInfo) getItem(position);
        // The analytics payload holds the item's center id and trace id, the behaviour type
        // "search_click", and an amount and count of "1" each.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("item_id", item.centerId);
        hashMap.put("trace_id",item.traceId);
        hashMap.put("bhv_type", "search_click");
        hashMap.put("bhv_amt", "1");
        hashMap.put("bhv_cnt", "1");

        AppAnalyticsUtil.customerHit(getString(R.string.recommend_event_product_search_click), 0L, getActivity().getClass().getSimpleName(), hashMap);

        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", item.id);
        intent.putExtra("KEY_TRACE_ID",item.traceId);
        intent.putExtra("KEY_CENTER_ID", item.centerId);
        // The flag is true only when the product type is KUAIHE, and it is passed along with the
        // id, trace id and center id.
        intent.putExtra("KEY_BOOLEAN_KUAIHE", item.productType == ProductTypeEnum.KUAIHE);
        holder.itemView.getContext().startActivity(intent);
    }
}
