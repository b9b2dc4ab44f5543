/*
 * Shows products in a RecyclerView. Every row is a ProductViewHolder bound from the ProductInfo at
 * its position. Tapping a row opens the product detail screen, and the identifiers the screen
 * needs are passed as intent extras. The create and bind steps are public helpers, and the
 * RecyclerView callbacks delegate to them.
 */
package com.b2c1919.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.util.RxUtil;

public class ProductGridAdapter extends BaseRecyclerViewAdapter {

    public ProductGridAdapter(Context context) {
        super(context);
    }

    public ProductGridAdapter() {}

    public void bindProductViewHolder(BaseViewHolder holder, int position) {

        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // The cast fails unless every item in the list is a ProductInfo.
        ProductInfo entity = (ProductInfo) getItem(position);
        productViewHolder.bindProduct(entity);


        // Each click event goes to openProductDetail with the entity bound at this moment.
        RxUtil.click(holder.itemView).subscribe(event -> openProductDetail(holder, entity, event));

    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(inflate(2130968900, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindProductViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    /**
     * Starts the detail screen from the row's own context. The last extra is true only when the
     * product's type equals that enum constant. The throws clause lets this method act directly as
     * the subscriber callback.
     */
    public static void openProductDetail(BaseViewHolder holder, ProductInfo entity, Object event) throws Exception {
        Intent i = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        i.putExtra("KEY_ID", entity.id);
        i.putExtra("KEY_TRACE_ID", entity.traceId);
        i.putExtra("KEY_CENTER_ID", entity.centerId);
        i.putExtra("KEY_BOOLEAN_KUAIHE", entity.productType == ProductTypeEnum.KUAIHE);
        holder.itemView.getContext().startActivity(i);
    }
}
