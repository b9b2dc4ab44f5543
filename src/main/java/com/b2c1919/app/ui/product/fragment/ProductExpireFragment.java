/*
 * Shows a titled product grid with a back button and paged loading, fed by a UserRecommendProvider
 * presenter. onAttach creates and registers the presenter, and onCreateView inflates the layout
 * and finds the toolbar and list. onActivityCreated needs both of those: it sets up the two-column
 * grid and adapter, shows progress, and starts a refresh whose result lands in onDataLoaded. It
 * also registers load-more, which ends in onMoreDataLoaded, and load failures reach onError, which
 * switches the list back to its data view.
 */
package com.b2c1919.app.ui.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;

import java.util.List;

import unnamed.ProductExpireFragmentClickListener;
import unnamed.ProductExpireListConsumer;
import unnamed.ProductExpireLoadConsumer;
import unnamed.ProductExpireMoreListener;
import unnamed.UserRecommendProvider;

public class ProductExpireFragment extends BaseFragment {

    protected SuperRecyclerView recyclerView;
    protected ProductExpireAdapter adapter;
    /**
     * Created in onAttach and handed to addPresenter, so it exists before onActivityCreated uses
     * it.
     */
    protected UserRecommendProvider presenter;

    public static ProductExpireFragment newInstance() {
        Bundle args = new Bundle();
        ProductExpireFragment fragment = new ProductExpireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new UserRecommendProvider(context);
        addPresenter(presenter);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_expire_fragment, container, false);
        // Because a parent is given, the empty-state layout is inflated straight into root_layout.
        inflater.inflate(R.layout.common_load_empty_brand, (ViewGroup) findView(view, R.id.root_layout));
        // toolbar is not declared in this class, so this sets a field inherited from BaseFragment.
        toolbar = (Toolbar) findView(view, R.id.custom_toolbar);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbar.setTitle(R.string.expire_product);
        toolbar.setNavigationOnClickListener(ProductExpireFragmentClickListener.create(this));

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // View type 0 takes one of the two columns, and any other type, including the header's 1,
        // spans both; for example, position 0 returns 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (recyclerView.getAdapter() != null) {
                    int type = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getItemViewType(position);
                    return ((type != 0) ? 2 : 1);
                }
                // Before an adapter is attached, every position spans the full width.
                return 2;
            }
        });
        adapter = new ProductExpireAdapter();
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = GridOffsetsItemDecoration.createDefaultDecoration();
        ((GridOffsetsItemDecoration) decoration).setStartIndex(1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Progress stays up until onDataLoaded or onError calls showDataView.
        recyclerView.showProgress();
        presenter.refresh(ProductExpireLoadConsumer.create(this));
        recyclerView.setOnMoreListener(ProductExpireMoreListener.create(this));
    }

    public void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    public void onDataLoaded(List list) throws Exception {
        adapter.setData(list);
        // The flag is false whenever a load returns an empty list.
        recyclerView.setLoadCount(list.size() > 0);
        recyclerView.showDataView();
    }

    /**
     * The three counts are ignored; the presenter keeps its own paging state.
     */
    public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The result is delivered to onMoreDataLoaded.
        presenter.loadMore(ProductExpireListConsumer.create(this));
    }

    public void onMoreDataLoaded(List list) throws Exception {
        // New items are appended after those already shown, whereas onDataLoaded replaces them.
        adapter.addData(list);
        recyclerView.setLoadCount(list.size() > 0);
        recyclerView.showDataView();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // recyclerView is only assigned in onCreateView, so an error reported before then must
        // skip this step.
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }
}
