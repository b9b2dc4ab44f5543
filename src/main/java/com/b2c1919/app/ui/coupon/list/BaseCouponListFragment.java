/*
 * Shared base for the three coupon tabs. onCreateView inflates a SuperRecyclerView, and
 * onActivityCreated builds the adapter from the subclass's getStatus and shows progress. lazyLoad
 * wires pull-to-refresh and paging and then loads the first page. The presenter is assigned by
 * each subclass in onAttach, so it must exist before lazyLoad runs. onDataLoaded replaces the
 * list, while onMoreDataLoaded appends to it.
 */
package com.b2c1919.app.ui.coupon.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.biz.util.Utils;

import java.util.List;

import unnamed.CouponListConsumer;
import unnamed.CouponListLoadMoreListener;
import unnamed.CouponListPresenter2;
import unnamed.CouponListRefreshListener;
import unnamed.ListLoadCallback;

public abstract class BaseCouponListFragment extends BaseLazyFragment {
    protected SuperRecyclerView recyclerView;
    protected NewCouponListAdapter adapter;
    protected CouponListPresenter2 presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transfer, container, false);
        recyclerView = (SuperRecyclerView) findView(rootView, R.id.recycler_view);
        recyclerView.setEmptyTitleText(R.string.empty_coupon_list);
        recyclerView.setEmptyImageView(R.drawable.img_coupon_empty);
        RecyclerView innerRecyclerView = recyclerView.getRecyclerView();
        // With a shared pool, the layout manager recycles children on detach so their views return
        // to that pool for the other tabs to reuse.
        if (recycledViewPool != null) {
            innerRecyclerView.setRecycledViewPool(recycledViewPool);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            innerRecyclerView.setLayoutManager(layoutManager);
            layoutManager.setRecycleChildrenOnDetach(true);
        }
        // Keeps the left, top and right padding and sets only the bottom padding to 8dp.
        innerRecyclerView.setPadding(innerRecyclerView.getPaddingLeft(), innerRecyclerView.getPaddingTop(), innerRecyclerView.getPaddingRight(), Utils.dip2px(8));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the subclass's status, which the adapter uses to pick the row styling: 0, 1 or 2.
        adapter = new NewCouponListAdapter(getActivity(), getStatus());

        recyclerView.setAdapter(adapter);
        recyclerView.showProgress();
    }

    /**
     * Return 0 for unused, 1 for used or 2 for expired; the adapter styles no other value.
     */
    public abstract int getStatus();

    @Override
    public void onError(String errorMsg) {
        setProgressVisible(false);
        // recyclerView is still null if an error arrives before onCreateView.
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }

    @Override
    public void lazyLoad() {
        recyclerView.setOnRefreshListener(CouponListRefreshListener.of(this));
        // The page size from InitModel sets the paging threshold.
        recyclerView.setupMoreListener(CouponListLoadMoreListener.of(this), InitModel.getInstance().getPageSize());
        loadData();
    }

    public void refresh() {
        loadData();
    }

    /**
     * Loads the next page; the three counts are ignored.
     */
    public void onRefreshTriggered(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadMore();
    }

    public void loadMore() {
        presenter.loadMoreList(CouponListConsumer.of(this));
    }

    public void onMoreDataLoaded(List datas) throws Exception {
        adapter.addList(datas);
        recyclerView.showDataView();
        // A non-empty page keeps paging on, and an empty page turns it off.
        recyclerView.setLoadCount(datas.size() > 0);
    }

    public void loadData() {
        presenter.loadList(ListLoadCallback.of(this));
    }

    /**
     * Replaces the adapter's list; every element must be a CouponInfo, since the adapter casts
     * each item.
     */
    public void onDataLoaded(List datas) throws Exception {
        adapter.setList(datas);
        recyclerView.showDataView();

        boolean hasMore = datas.size() > 0;
        recyclerView.setLoadCount(hasMore);
    }
}
