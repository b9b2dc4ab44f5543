/*
 * Shows the user's favourited shops as a paged, pull-to-refresh list and removes them one at a
 * time or as the selected batch. The fragment listens on the default EventBus from onAttach to
 * onDetach. It switches the adapter's edit mode for FavoritesEditEvent and starts a batch delete
 * for FavoritesDelEvent when the event's position is 1. Pages come from the presenter's
 * refreshFavorites and loadMoreFavorites, whose callbacks set the adapter data and the list's
 * refresh and load-more state, and every delete ends by reloading page one.
 */
package com.b2c1919.app.ui.favorites;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.event.FavoritesCloseDelEvent;
import com.b2c1919.app.event.FavoritesDelEvent;
import com.b2c1919.app.event.FavoritesEditEvent;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.widget.recyclerview.XRecyclerView;
import com.biz.util.Lists;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

import unnamed.FavoritesShopPresenter;

/**
 * 商铺
 */

public class FavoritesShopFragment extends BaseLazyFragment implements FavoritesShopAdapter.VendorDeleteListener{

    /**
     * Tab position used to filter edit and delete events; only value 1 acts on this list.
     */
    public static final int POSITION_SHOP = 1;

    private XRecyclerView recyclerView;
    private FavoritesShopAdapter adapter;
    private FavoritesShopPresenter presenter;

    public static FavoritesShopFragment newInstance() {
        Bundle args = new Bundle();
        FavoritesShopFragment fragment = new FavoritesShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creating the presenter here guarantees it exists before the lazy loadData call; registration
     * is undone in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        presenter = new FavoritesShopPresenter(this);
        initPresenter(presenter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(2)
                .colorResId(R.color.gray_bg)
                .showLastDivider()
                .build());
        // The fragment is both the click-binding host and the VendorDeleteListener, so a row's
        // remove action lands in onVendorDelete.
        adapter = new FavoritesShopAdapter(this,this);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh reloads page one, and reaching the end requests the next page.
        recyclerView.setOnRefreshListener(this::loadShops);
        adapter.setOnLoadMoreListener(this::loadMoreShops, recyclerView.getRecyclerView());
    }

    @Override
    public void loadData() {
        loadShops();
    }

    private void loadShops(){
        presenter.refreshFavorites(this::onShopsLoaded, this::onShopsLoadError);
    }

    /**
     * An empty or null result posts FavoritesCloseDelEvent before the list is replaced.
     * setLoadMore(!b) means b = true hides load-more and b = false keeps it.
     */
    public void onShopsLoaded(List shops, Boolean b) throws Exception {
        if(shops == null || shops.size() == 0){
            EventBus.getDefault().post(new FavoritesCloseDelEvent());
        }
        setProgressVisible(false);
        adapter.setNewData(shops);
        adapter.updateAllSelected();
        recyclerView.refreshComplete(false);
        recyclerView.setLoadMore(!b);
        setDataLoaded(true);
    }

    /**
     * On failure, refreshComplete receives true, load-more is left on for a retry, and
     * FavoritesCloseDelEvent is posted.
     */
    public void onShopsLoadError(Throwable throwable) throws Exception {
        setProgressVisible(false);
        recyclerView.refreshComplete(true);
        recyclerView.setLoadMore(true);
        EventBus.getDefault().post(new FavoritesCloseDelEvent());
    }

    private void loadMoreShops(){
        presenter.loadMoreFavorites(this::onMoreShopsLoaded, this::onMoreShopsLoadError);
    }

    /**
     * Appends the page, then recomputes allSelected, since newly added vendors start in their
     * loaded selection state and may break an all-selected header.
     */
    public void onMoreShopsLoaded(List shops, Boolean b) throws Exception {
        adapter.addData((Collection) shops);
        adapter.updateAllSelected();
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete(false);
        recyclerView.setLoadMore(!b);
    }

    public void onMoreShopsLoadError(Throwable throwable) throws Exception {
        recyclerView.refreshComplete(true);
        recyclerView.setLoadMore(true);
    }

    /**
     * The adapter is null until onCreateView runs, though events may already arrive after
     * onAttach. Edit events for another tab turn this list's edit mode off.
     */
    public void onEventMainThread(FavoritesEditEvent event) {
        if(event.position == POSITION_SHOP){
            if(adapter!=null){
                adapter.setEditMode(event.isEdit);
            }
        }else if(adapter!=null){
            adapter.setEditMode(false);
        }
    }

    public void onEventMainThread(FavoritesDelEvent event) {
        if(POSITION_SHOP == event.position){
            //进行删除
            refreshAfterDelete();
        }
    }

    /**
     * Batch removal of the presenter's selected vendors, with progress shown until onRefreshDone.
     */
    public void refreshAfterDelete() {
        setProgressVisible(true);
        presenter.deleteSelected(this::onRefreshDone);
    }

    /**
     * Hides progress, shows the refresh indicator and reloads the first page so deleted shops
     * disappear.
     */
    public void onRefreshDone(Boolean b) throws Exception {
        setProgressVisible(false);
        adapter.updateAllSelected();
        adapter.notifyDataSetChanged();
        recyclerView.showRefresh();
        loadData();
    }

    /**
     * A single vendor id is wrapped in a one-element list for the presenter's list-based delete.
     */
    @Override
    public void onVendorDelete(String vendorId) {
        setProgressVisible(true);
        presenter.deleteVendors(Lists.newArrayList(vendorId), this::onDeleteDone);
    }

    public void onDeleteDone(Boolean b) throws Exception {
        setProgressVisible(false);
        adapter.updateAllSelected();
        adapter.notifyDataSetChanged();
        recyclerView.showRefresh();
        loadData();
    }

}
