/*
 * Lists stores in a RecyclerView and inserts a transparent 10dp spacer row at position 1 whenever
 * there is data. getItemViewType, getCount and onBindViewHolder agree on that extra row: the count
 * grows by one, and positions after the spacer map back one item. Tapping a store row opens
 * StoreDetailActivity with the store code under the same extra key that activity reads.
 */
package com.b2c1919.app.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.model.entity.StoreInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.Utils;

import java.text.DecimalFormat;

import unnamed.SmallTextTagAdapter;
import unnamed.ProductItemViewHolder;

public class StoreListAdapter extends BaseRecyclerViewAdapter<StoreInfo> {

    @Override
    public int getItemViewType(int position) {
        // Position 1 is always the spacer type, whatever the data holds.
        if (position == 1)
            return 2;
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (2 == viewType) {
            // 间隔条
            LinearLayout linearLayout = new LinearLayout(parent.getContext());
            // The spacer is created in code as a full-width, 10dp-high transparent bar, so it
            // needs no layout file.
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(10)));
            linearLayout.setBackgroundColor(getColor(R.color.color_transparent));
            return new BaseViewHolder(linearLayout);
        }
        return new ProductItemViewHolder(inflate(2130968929, parent));
    }

    @Override
    public int getCount() {
        // One slot is added on top of the stored items so that the spacer row fits; no items, no
        // spacer.
        return super.getCount() == 0 ? 0 : super.getCount() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer has nothing to bind.
        if (getItemViewType(position) == 2) {
            return;
        }
        // With three stores the count is 4: position 0 shows item 0, position 1 is the spacer, and
        // positions 2 and 3 show items 1 and 2.
        if (holder instanceof ProductItemViewHolder) {
            ProductItemViewHolder productItemViewHolder = (ProductItemViewHolder) holder;
            // Rows after the spacer at position 1 show the item before them.
            StoreInfo storeInfo = getItem(position > 1 ? position - 1 : position);
            LoadImageUtil.Builder().load(storeInfo.depotIco).defaultBack().http().build().imageOptions(2130903061).displayImage(productItemViewHolder.image);
            // Holders are recycled, so the previous store's tag views are cleared before the new
            // adapter is set.
            productItemViewHolder.productList.removeAllViews();
            productItemViewHolder.productList.setAdapter(new SmallTextTagAdapter(getActivity(), storeInfo
                    .mainBusiness));
            // Uses the same two-decimal "km" formatting as the detail screen.
            productItemViewHolder.tagText.setText(new DecimalFormat("#.##").format(Double
                    .parseDouble(storeInfo
                            .distance
                    )) + " km");
            productItemViewHolder.titleText.setText(storeInfo.emallDepotName);
            productItemViewHolder.subtitleText.setText(String.format("营业时间:  %s~%s", storeInfo
                    .startBusinessTime, storeInfo
                    .endBusinessTime));
            // The listener captures this row's store, so a recycled holder opens the store it was
            // last bound to.
            productItemViewHolder.rootView.setOnClickListener(v -> openStoreDetail(storeInfo, v));
        }
    }


    public void openStoreDetail(final StoreInfo item, final View v) {
        Intent intent = new Intent(getContext(), StoreDetailActivity.class);
        // The key "emallDepotCode" must match the extra StoreDetailActivity reads when it is
        // created.
        intent.putExtra("emallDepotCode", item.emallDepotCode);
        getActivity().startActivity(intent);
    }

}
