/*
 * Shows the user's browsing history as a two-column product grid with pull-to-refresh, paging and
 * a toolbar action that clears it. The presenter is created on attach. onViewCreated builds the
 * toolbar and list, shows the progress state and requests the first page. Results come back
 * through consumers: onRefreshed replaces the list, onMoreLoaded appends to it, and onClearSuccess
 * empties it after the user confirms. error restores the data view.
 */
package com.b2c1919.app.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.ToastUtils;

import java.util.List;

import unnamed.MyHistoryAppendConsumer;
import unnamed.MyHistoryCancelDialogListener;
import unnamed.MyHistoryClearDialogListener;
import unnamed.MyHistoryLoadMoreListener;
import unnamed.MyHistoryMenuItemListener;
import unnamed.MyHistoryPresenter;
import unnamed.MyHistoryRefreshConsumer;
import unnamed.MyHistoryRefreshListener;
import unnamed.MyHistoryRunAction;

/**
 * 历史足迹 fragment
 */
public class MyHistoryFragment extends BaseFragment {

    private ProductGridAdapter adapter;
    private SuperRecyclerView recyclerView;
    private MyHistoryPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach so it exists before onViewCreated calls requestData.
        presenter = new MyHistoryPresenter(this);
        initViewModel(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2130968640, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById((Activity) getContext(), 2131820783);
        mToolbar.setTitle(2131363006);
        // The clear action is given item id 0, which onClearMenuClick checks for.
        mToolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, 2131362981).setIcon(2130838669).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mToolbar.setOnMenuItemClickListener(MyHistoryMenuItemListener.of(this));
        recyclerView = (SuperRecyclerView) findViewById(2131820561);
        recyclerView.addItemDecoration(GridOffsetsItemDecoration.createDefaultDecoration());
        recyclerView.setEmptyTitleText(2131362808);
        recyclerView.setEmptyImageView(2130838616);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter = new ProductGridAdapter());
        recyclerView.setOnRefreshListener(MyHistoryRefreshListener.of(this));
        // The presenter's page size is passed as the load-more threshold.
        recyclerView.setupMoreListener(MyHistoryLoadMoreListener.of(this), InitModel.getInstance().getPageSize());
        recyclerView.showProgress();
        requestData();
    }

    /**
     * The clear dialog only opens for item 0 when the list has items. Cancelling hides the
     * progress indicator; confirming leaves it up until onClearSuccess or error. The method always
     * returns true, marking the click handled.
     */
    public boolean onClearMenuClick(MenuItem item) {
        if ((adapter.getList() != null &&
                adapter.getList().size() > 0) && item.getItemId() == 0) {
            setProgressVisible(true);
            DialogUtil.createDialogView(getActivity(), 2131362480, getString(2131362465),
                    MyHistoryClearDialogListener.of(this), 2131362372,
                    MyHistoryCancelDialogListener.of(this), 2131362374);
        }
        return true;
    }

    public void onCancelClear(DialogInterface dialog, int which) {
        setProgressVisible(false);
    }

    /**
     * Starts the clear request; the action built from this fragment is passed to the presenter for
     * when it succeeds.
     */
    public void onConfirmClear(DialogInterface dialog, int which) {
        presenter.clearFootprints(MyHistoryRunAction.of(this));
    }

    public void onClearSuccess() throws Exception {
        if (adapter != null) {
            adapter.clear();
        }
        setProgressVisible(false);
        ToastUtils.showLong(getActivity(), getString(2131362463));
    }

    public void onRefresh() {
        requestData();
    }

    /**
     * The three counts are not used; a retry requests the next page again.
     */
    public void onRetryLoad(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The three counts are ignored, and a retry simply requests the next page again.
        loadMore();
    }

    public void loadMore() {
        presenter.loadMoreFootprints(MyHistoryAppendConsumer.of(this));
    }

    public void onMoreLoaded(List products) throws Exception {
        adapter.addList(products);
        // Passes whether the appended page had items, so an empty page passes false.
        recyclerView.setLoadCount(products.size() > 0);
    }

    public void requestData() {
        presenter.loadFootprints(MyHistoryRefreshConsumer.of(this));
    }

    public void onRefreshed(List products) throws Exception {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
        // A refresh replaces the whole list rather than appending, then switches from the progress
        // view to the grid.
        adapter.setList(products);
        recyclerView.showRecycler();
        recyclerView.setLoadCount(products.size() > 0);
    }

    @Override
    public void error(String message) {
        // Hides any progress left by a clear request, runs the base error handling, then leaves
        // the progress state for the data view.
        setProgressVisible(false);
        super.error(message);
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }
}
