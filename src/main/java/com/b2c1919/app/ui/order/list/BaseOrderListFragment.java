/*
 * Base class for the paged order lists. Each subclass sets presenter, and refundMode where needed,
 * in onAttach, and onActivityCreated then builds the OrderListAdapter from them. lazyLoad requests
 * the first page and replaces the rows, while the more-listener requests later pages that are
 * appended. The fragment is registered with EventBus between attach and detach. It reloads 500 ms
 * after refund events or after a launched screen returns RESULT_OK, and closes on a WaitPayEvent.
 */
package com.b2c1919.app.ui.order.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.event.RefundApplylSuccessEvent;
import com.b2c1919.app.event.RefundCancelSuccessEvent;
import com.b2c1919.app.event.WaitPayEvent;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.BaseOrderListItemsConsumer;
import unnamed.BaseOrderListReloadRunnable;
import unnamed.BaseOrderListErrorConsumer;
import unnamed.BaseOrderListFinishAction;
import unnamed.BaseOrderListRefreshListener;
import unnamed.BaseOrderListMoreListener;
import unnamed.BaseOrderListPageConsumer;
import unnamed.BaseOrderListMessageConsumer;
import unnamed.BaseOrderListEmptyRunnable;
import unnamed.BaseOrderListRetryRunnable;
import unnamed.OrderPayPresenter2;

public class BaseOrderListFragment extends BaseLazyFragment {
    public static final int REQUEST_CODE = 101;
    protected SuperRecyclerView recyclerView;
    protected OrderListAdapter adapter;
    protected OrderPayPresenter2 presenter;
    /**
     * When true, the adapter shows refund amounts and return states. It must be set before
     * onActivityCreated, because that is when the adapter reads it.
     */
    protected boolean refundMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach and unregistered in onDetach, so the onEventMainThread handlers
        // only run while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968640, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_view);
        // When an inherited pool is present, the list shares it and gets a LinearLayoutManager.
        // setRecycleChildrenOnDetach(true) returns the rows to that shared pool when the list is
        // detached. Without a pool, no layout manager is set here.
        if (recycledViewPool != null) {
            recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.getRecyclerView().setLayoutManager(manager); //RecycledView共享
            manager.setRecycleChildrenOnDetach(true);
        }
        recyclerView.setBackgroundColor(Color.WHITE);
        // Rows are separated by a divider 12 dp high, which is converted to pixels for the current
        // screen.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getColor(2131689612)).size(Utils.dip2px(getActivity(), 12)).build());
        recyclerView.setEmptyTitleText(2131362810);
        recyclerView.setEmptyImageView(2130838617);
        return view;
    }

    @Override
    public void showError(String message) {
        super.showError(message);
    }

    /**
     * Requests the next page from the presenter and hands it a consumer for the items and one for
     * the error.
     */
    public void loadMoreData() {
        presenter.loadNextPage(BaseOrderListItemsConsumer.create(this), BaseOrderListErrorConsumer.create(this));
    }

    /**
     * Appends rows rather than replacing them. setLoadCount receives false when the page is empty,
     * for example a page of 0 items.
     */
    public void onLoadMoreSuccess(List items) throws Exception {
        adapter.addList(items);
        recyclerView.showDataView();
        recyclerView.setLoadCount(items.size() > 0);
    }

    /**
     * Errors only hide progress and show the data view, so rows that are already loaded stay
     * visible. recyclerView is checked for null before use.
     */
    public void onRefreshError(String message) throws Exception {
        setProgressVisible(false);
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView so that the presenter and refundMode set by the
        // subclass's onAttach are in place. The finish action is passed on as the success callback
        // for order operations.
        adapter = new OrderListAdapter(presenter, getActivity(), BaseOrderListFinishAction.create(this), this, refundMode);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(BaseOrderListRefreshListener.create(this));
        // The page size from InitModel is passed to the more-listener together with the listener.
        recyclerView.setupMoreListener(BaseOrderListMoreListener.create(this), InitModel.getInstance().getPageSize());
        recyclerView.showProgress();
    }

    public void reloadOnError() throws Exception {
        recyclerView.hideProgress();
        lazyLoad();
    }

    public void reloadData() {
        lazyLoad();
    }

    public void onLoadMoreRequested(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadMoreData();
    }

    @Override
    public void lazyLoad() {
        // Every reload path in this class ends here and asks for the first page again.
        presenter.loadFirstPage(BaseOrderListPageConsumer.create(this), BaseOrderListMessageConsumer.create(this));
    }

    /**
     * Replaces the whole list, then calls setDataLoaded(true).
     */
    public void onRefreshSuccess(List items) throws Exception {
        setProgressVisible(false);
        adapter.setList(items);
        if (recyclerView != null) {
            recyclerView.showDataView();
            recyclerView.setLoadCount(items.size() > 0);
        }
        setDataLoaded(true);
    }

    public void onLoadMoreError(String message) throws Exception {
        setProgressVisible(false);
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK) {
            // Screens started by the adapter with startActivityForResult use request code 1. The
            // code is not checked here: any RESULT_OK schedules a reload 500 ms later.
            recyclerView.postDelayed(BaseOrderListEmptyRunnable.create(this), 500);
        }
    }

    /**
     * showProgressAndRefresh, showProgressAndReload and showProgressAndRefetch have the same body:
     * show progress, then reload the first page.
     */
    public void showProgressAndRefresh() {
        recyclerView.showProgress();
        lazyLoad();
    }

    public void onEventMainThread(WaitPayEvent event) {
        if (event != null) {
            // Any non-null WaitPayEvent finishes the screen.
            finish();
        }
    }

    public void onEventMainThread(RefundCancelSuccessEvent event) {
        // Each refund event schedules its reload through recyclerView, 500 ms after the event.
        recyclerView.postDelayed(BaseOrderListRetryRunnable.create(this), 500);
    }

    public void showProgressAndReload() {
        recyclerView.showProgress();
        lazyLoad();
    }

    public void onEventMainThread(RefundApplylSuccessEvent event) {
        recyclerView.postDelayed(BaseOrderListReloadRunnable.create(this), 500);
    }

    public void showProgressAndRefetch() {
        recyclerView.showProgress();
        lazyLoad();
    }
}
