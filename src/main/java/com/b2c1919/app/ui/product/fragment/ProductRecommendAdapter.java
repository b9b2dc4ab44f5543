/*
 * A product grid adapter whose only override passes attachment straight to the parent grid
 * adapter.
 */
package com.b2c1919.app.ui.product.fragment;

import android.support.v7.widget.RecyclerView;

import com.b2c1919.app.ui.adapter.ProductGridAdapter;

public class ProductRecommendAdapter extends ProductGridAdapter {

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
