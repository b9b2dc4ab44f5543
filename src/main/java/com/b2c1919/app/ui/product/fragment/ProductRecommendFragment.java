/*
 * Shows a titled two-column grid of recommended products. onAttach creates a CartRecommendProvider
 * and registers it, onCreateView builds the title, grid and adapter, and onActivityCreated asks
 * the presenter for cached data. Successful results arrive at onDataLoaded and replace the
 * adapter's data. Failures go to a separate error consumer, and ignoreError does nothing with
 * them.
 */
package com.b2c1919.app.ui.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.base.BaseFragment;

import java.util.List;

import unnamed.CartRecommendProvider;
import unnamed.ProductRecommendErrorConsumer;
import unnamed.ProductRecommendListConsumer;

public class ProductRecommendFragment extends BaseFragment {

    private TextView titleView;
    private RecyclerView recyclerView;
    private ProductRecommendAdapter adapter;
    private CartRecommendProvider presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.presenter = new CartRecommendProvider(this);
        addPresenter(presenter);
    }

    public static ProductRecommendFragment newInstance() {
        Bundle args = new Bundle();
        ProductRecommendFragment fragment = new ProductRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.biz.http.R.layout.product_recommend_fragment, container, false);
        titleView = (TextView) findView(view, R.id.title);
        recyclerView = (RecyclerView) view.findViewById(2131820854);
        // The title and colour come from com.biz.http.R, while the title view id comes from the
        // app's own R.
        titleView.setText(com.biz.http.R.string.user_recommend_title);
        recyclerView.setBackgroundResource(com.biz.http.R.color.color_background);
        recyclerView.addItemDecoration(GridOffsetsItemDecoration.createDefaultDecoration());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Auto-measure lets the grid size itself to its content rather than fill a fixed height.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductRecommendAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has created the adapter that onDataLoaded fills.
        presenter.loadFromCache(ProductRecommendListConsumer.create(this), ProductRecommendErrorConsumer.create());
    }

    public void onDataLoaded(List data) throws Exception {
        // Replaces any previous items rather than appending.
        adapter.setData(data);
    }

    /**
     * Drops the throwable, so a failed load leaves the grid's current data in place.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
        // load errors are ignored
    }
}
