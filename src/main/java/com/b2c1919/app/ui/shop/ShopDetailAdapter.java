/*
 * Grid adapter for a shop's products, built on BaseQuickAdapter with one item layout and an
 * initially empty list. Each bind wraps the row view in a ProductViewHolder, fills it from the
 * ProductInfo, and subscribes to its clicks with a handler built from the holder and the item.
 */
package com.b2c1919.app.ui.shop;

import android.content.Intent;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.util.RxUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import unnamed.ProductClickListener;

public class ShopDetailAdapter extends BaseQuickAdapter<ProductInfo,BaseViewHolder> {

    public ShopDetailAdapter() {
        super(2130968901, new ArrayList<ProductInfo>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfo item) {
        ProductViewHolder productViewHolder = new ProductViewHolder(helper.itemView);
        productViewHolder.bindProduct(item);

        RxUtil.click(productViewHolder.itemView)
                .subscribe(ProductClickListener.create(productViewHolder,item));
    }

    /**
     * Opens ProductDetailActivity from the clicked view's context. It passes the product id, trace
     * id and center id, plus a boolean saying whether the product type is KUAIHE.
     */
    public static void onProductClick(ProductViewHolder itemViewHolder, ProductInfo shopInfo,Object o) throws Exception {
        Intent intent = new Intent(itemViewHolder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", shopInfo.id);
        intent.putExtra("KEY_TRACE_ID", shopInfo.traceId);
        intent.putExtra("KEY_CENTER_ID", shopInfo.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", shopInfo.productType == ProductTypeEnum.KUAIHE);
        itemViewHolder.itemView.getContext().startActivity(intent);
    }
}
