/*
 * Shows a paged list of shops in a lazily loaded fragment, with pull-to-refresh and load-more. The
 * presenter is created in onAttach, the list view in onCreateView and the adapter in
 * onActivityCreated, and loadData wires the listeners and asks for the first page. The first page
 * replaces the adapter's list and later pages are appended; after either, an empty page turns
 * further loading off. A failed load only stops the refresh indicator and shows the data view.
 */
package com.b2c1919.app.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.home.StoreListAdapter;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.CartShopPresenter;
import unnamed.ShopListAppendConsumer;
import unnamed.ShopListLoadMoreListener;
import unnamed.ShopListRefreshListener;
import unnamed.ShopListReplaceConsumer;

public class ShopListFragment extends BaseLazyFragment {
    protected SuperRecyclerView recyclerView;
    protected StoreListAdapter adapter;
    private CartShopPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new CartShopPresenter(this);
        registerPresenter(presenter);
    }

    public static ShopListFragment newInstance() {
        Bundle args = new Bundle();
        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, parent, false);
        recyclerView = (SuperRecyclerView) findChildView(view, 2131820561);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getColor(R.color.color_eeeeee))
                .size(1)
                .build());
        recyclerView.setEmptyTitleText(R.string.empty);
        recyclerView.setEmptyImageView(R.drawable.ic_empty_address);
        RecyclerView superRecyclerView = recyclerView.getRecyclerView();
        // Only the bottom padding changes, to 8dp, keeping the inner list's other paddings.
        superRecyclerView.setPadding(superRecyclerView.getPaddingLeft(), superRecyclerView.getPaddingTop(), superRecyclerView.getPaddingRight(), Utils.dip2px(8f));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new StoreListAdapter();
        recyclerView.setAdapter(adapter);
        // The progress view stays until a page arrives or a load fails.
        recyclerView.showProgress();
    }

    @Override
    public void onLoadFailed(String error) {
        setRefreshing(false);
        // Skipped when the list view has not been created, so a failure delivered before
        // onCreateView does not touch it.
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }

    @Override
    public void loadData() {
        recyclerView.setOnRefreshListener(ShopListRefreshListener.create(this));
        // Listeners are set before the first request so refresh and load-more work as soon as data
        // shows; the configured page size is passed along with the load-more listener.
        recyclerView.setupMoreListener(ShopListLoadMoreListener.create(this), InitModel.getInstance().getPageSize());
        requestFirstPage();
    }

    public void refresh() {
        requestFirstPage();
    }

    /**
     * The three counts are ignored; the presenter tracks paging itself.
     */
    public void onMoreRequested(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        requestMore();
    }


    public void requestMore() {
        presenter.loadMoreShopList(ShopListAppendConsumer.create(this));
    }

    public void onMoreLoaded(List data) throws Exception {
        adapter.addList(data);
        recyclerView.showDataView();
        // More loading stays enabled only while pages come back with items; a page of 0 items
        // disables it.
        recyclerView.setLoadCount(data.size() > 0);
    }

    public void requestFirstPage() {
        presenter.refreshShopList(ShopListReplaceConsumer.create(this));
    }


    /**
     * Replaces rather than appends, so a refresh discards all earlier pages before re-enabling
     * load-more by the same non-empty rule.
     */
    public void onFirstPageLoaded(List data) throws Exception {
        adapter.setList(data);
        recyclerView.showDataView();
        recyclerView.setLoadCount(data.size() > 0);
    }

}
