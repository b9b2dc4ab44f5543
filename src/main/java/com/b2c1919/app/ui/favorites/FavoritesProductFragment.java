/*
 * Shows the user's favourited products as a paged, pull-to-refresh list and removes them either
 * one at a time or as a batch of selected items. The fragment is registered on the default
 * EventBus while attached, and events for the product tab switch edit mode or start a batch
 * delete. Loading goes through the presenter's refresh and loadNextPage methods, whose callbacks
 * fill the adapter and set the list's refresh and load-more state. Each delete path hides the
 * progress indicator when it finishes and then reloads the first page through loadData.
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

import unnamed.FavoritesProductPresenter;

/**
 * 商品
 */

public class FavoritesProductFragment extends BaseLazyFragment implements FavoritesProductAdapter.OnDeleteFavouriteListener{

    /**
     * Edit and delete events carry a tab position, and only events whose position equals 0 act on
     * this list.
     */
    public static final int POSITION_PRODUCT = 0;

    private XRecyclerView recyclerView;
    private FavoritesProductAdapter adapter;
    private FavoritesProductPresenter presenter;

    public static FavoritesProductFragment newInstance() {
        Bundle args = new Bundle();
        FavoritesProductFragment fragment = new FavoritesProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is built here, before any view exists, so loadData always has one to call;
     * registering here pairs with unregistering in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        presenter = new FavoritesProductPresenter(this);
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
        // The fragment is passed twice, as the host that binds clicks and as the
        // OnDeleteFavouriteListener, so single-item deletes come back to onDeleteFavourite.
        adapter = new FavoritesProductAdapter(this,this);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh reloads from the first page, and scrolling to the end asks the presenter
        // for the next page.
        recyclerView.setOnRefreshListener(this::loadProducts);
        adapter.setOnLoadMoreListener(this::loadMoreProducts, recyclerView.getRecyclerView());
    }

    @Override
    public void loadData() {
        loadProducts();
    }

    private void loadProducts(){
        presenter.refresh(this::onProductsLoaded,this::onProductsLoadError);
    }

    /**
     * A null or empty result posts FavoritesCloseDelEvent. The list is then replaced and the
     * select-all flag recomputed. Load-more gets the negation of b, so b = true turns it off and b
     * = false leaves it on.
     */
    public void onProductsLoaded(List products, Boolean b) throws Exception {
        if(products == null || products.size() == 0){
            EventBus.getDefault().post(new FavoritesCloseDelEvent());
        }
        setProgressVisible(false);
        adapter.setNewData(products);
        adapter.updateAllSelected();
        recyclerView.refreshComplete(false);
        recyclerView.setLoadMore(!b);
        setDataLoaded(true);
    }

    /**
     * On failure, refreshComplete receives true, load-more stays enabled so the user can retry,
     * and FavoritesCloseDelEvent is posted as it is for an empty list.
     */
    public void onProductsLoadError(Throwable throwable) throws Exception {
        setProgressVisible(false);
        recyclerView.refreshComplete(true);
        recyclerView.setLoadMore(true);
        EventBus.getDefault().post(new FavoritesCloseDelEvent());
    }

    private void loadMoreProducts(){
        presenter.loadNextPage(this::onMoreProductsLoaded,this::onMoreProductsLoadError);
    }

    /**
     * The page is appended rather than replacing the list, and the select-all flag is recomputed
     * because the new rows may be unselected.
     */
    public void onMoreProductsLoaded(List products, Boolean b) throws Exception {
        adapter.addData((Collection) products);
        adapter.updateAllSelected();
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete(false);
        recyclerView.setLoadMore(!b);
    }

    public void onMoreProductsLoadError(Throwable throwable) throws Exception {
        recyclerView.refreshComplete(true);
        recyclerView.setLoadMore(true);
    }

    /**
     * The null checks matter because events can arrive after onAttach but before onCreateView has
     * built the adapter. An edit event for any other tab forces this list out of edit mode.
     */
    public void onEventMainThread(FavoritesEditEvent event) {
        if(event.position == POSITION_PRODUCT){
            if(adapter!=null){
                adapter.setEditMode(event.isEdit);
            }
        }else if(adapter!=null){
            adapter.setEditMode(false);
        }
    }

    public void onEventMainThread(FavoritesDelEvent event) {
        if(event.position == POSITION_PRODUCT){
            //进行删除
            refreshAfterDelete();
        }
    }

    /**
     * Deletes whatever the presenter holds as selected and shows progress until onRefreshDone
     * runs.
     */
    public void refreshAfterDelete() {
        setProgressVisible(true);
        presenter.deleteSelected(this::onRefreshDone);
    }

    /**
     * After the delete, the refresh indicator is shown and loadData reloads page one, so the list
     * reflects what remains.
     */
    public void onRefreshDone(Boolean b) throws Exception {
        setProgressVisible(false);
        adapter.updateAllSelected();
        adapter.notifyDataSetChanged();
        recyclerView.showRefresh();
        loadData();
    }


    /**
     * A single removal is sent as a one-element id list through the same presenter call used for
     * several ids.
     */
    @Override
    public void onDeleteFavourite(String itemId) {
        setProgressVisible(true);
        presenter.deleteProducts(Lists.newArrayList(itemId), this::onDeleteDone);
    }

    public void onDeleteDone(Boolean b) throws Exception {
        setProgressVisible(false);
        adapter.updateAllSelected();
        adapter.notifyDataSetChanged();
        recyclerView.showRefresh();
        loadData();
    }

}
