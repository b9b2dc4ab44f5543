/*
 * Shows products through the inherited ProductGridAdapter and adds one empty 30dp footer row after
 * them when the list is not empty. Product rows (type 0) bind prices, logo, stock status,
 * vendor-specific name styling and a click stream, while the footer is created here and left
 * unbound. openProductDetail2 starts ProductDetailActivity with the product's identifiers.
 */
package com.b2c1919.app.ui.home.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.util.PredictTimeUtils;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import unnamed.CategoryChildBindConsumer;

public class CategoryChildAdapter extends ProductGridAdapter {
    private long categoryId;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public CategoryChildAdapter(Context context, long categoryId) {
        super(context);
        this.categoryId = categoryId;
    }

    // one extra footer row when the list is not empty
    @Override
    public int getItemCount() {
        // Example: 10 products give 11 rows, with the footer last. 0 products give 0 rows, so no
        // footer shows on an empty list.
        return super.getItemCount() == 0 ? 0 : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer; other rows keep the type from ProductGridAdapter.
        return (position == getItemCount() - 1) ? 3 : super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder createProductViewHolder(ViewGroup parent, int type) {
        final BaseViewHolder holder;
        if (type == 3) {
            final TextView textView = new TextView(getContext());
            // The footer is an empty 30dp-tall text view.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 30)));
            holder = new BaseViewHolder(textView);
        } else {
            holder = super.createProductViewHolder(parent, type);
        }
        return holder;
    }

    @Override
    public void bindProductViewHolder(BaseViewHolder holder, int position) {
        // Only type 0 rows bind product data; the footer and any other inherited type are left as
        // created.
        if (getItemViewType(position) == 0) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            ProductInfo info = (ProductInfo) getItem(position);
            productHolder.originalPrice.setText(PriceUtil.formatRMB(info.marketPrice));
            LoadImageUtil.Builder().load(info.getLogo()).defaultBack().build()
                    .imageOptions(2130903061).displayImage(productHolder.icon);
            // smaller price style for long prices
            if (String.valueOf(info.getPrice()).length() <= 5
                    && String.valueOf(info.marketPrice)
                    .length() <= 5)
                productHolder.price.setText(PriceUtil.formatRMBStyle(info.getPrice(), 12, 16));
            else productHolder.price.setText(PriceUtil.formatRMBStyleSmall(info.getPrice()));
            productHolder.updateStatus(info.state);
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // market price is drawn crossed out.
            productHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Vendor type TYPE_B shows the predicted time and the styled name. Other types hide
            // the predicted time, which resets recycled holders; a null vendor type gets the plain
            // name.
            if ("TYPE_B".equals(info.vendorType)) {
                productHolder.predictTimeText.setVisibility(View.VISIBLE);
                PredictTimeUtils.setPredictTimeStringWithBackground(info.predictTime, productHolder.predictTimeText);
                com.b2c1919.app.util.Utils.setProductName(productHolder.productName, info.name, false, 13);
            } else {
                productHolder.predictTimeText.setVisibility(View.GONE);
                if (info.vendorType == null)
                    productHolder.productName.setText(info.name);
                else
                    com.b2c1919.app.util.Utils.setProductName(productHolder.productName, info.name, false, 13);
            }
            // Clicks on the whole row go through RxUtil.clickNoEnable to a consumer built from
            // this holder and product.
            RxUtil.clickNoEnable(holder.itemView).subscribe(CategoryChildBindConsumer.create(holder, info));
        }
    }

    /**
     * Opens the product page with its id, trace id and center id, and with whether productType is
     * KUAIHE. The third parameter is not read.
     */
    public static void openProductDetail2(BaseViewHolder holder, ProductInfo info, Object o) throws Exception {
        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", info.id);
        intent.putExtra("KEY_TRACE_ID", info.traceId);
        intent.putExtra("KEY_CENTER_ID", info.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", info.productType == ProductTypeEnum.KUAIHE);
        holder.itemView.getContext().startActivity(intent);
    }
}
