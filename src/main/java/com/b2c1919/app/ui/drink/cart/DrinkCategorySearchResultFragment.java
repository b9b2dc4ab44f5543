/*
 * Shows the product list for one keyword and depot inside the search screen, loading through
 * DrinkSearchPresenter and rendering with DrinkCategorySearchAdapter. refresh saves the keyword to
 * history and replaces the list with the search result. onLoad, called by the recycler's
 * more-listener, appends further results. Depot id and keyword come from the arguments on first
 * creation and from saved state after that. Event handlers keep item counts in step with cart
 * changes made elsewhere, and a login event reloads the list.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.b2c1919.app.event.ClearDrinkCartsEvent;
import com.b2c1919.app.event.DrinkCartsRefreshEvent;
import com.b2c1919.app.event.DrinkDetailCartsRefreshEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.DrinkSearchPresenter;

public class DrinkCategorySearchResultFragment extends BaseEventFragment {

    SuperRecyclerView recyclerView;
    DrinkCategorySearchAdapter adapter;
    String key;
    long depotId;
    private DrinkSearchPresenter loader;

    public static DrinkCategorySearchResultFragment newInstance(long depotId, String key) {
        Bundle args = new Bundle();
        DrinkCategorySearchResultFragment fragment = new DrinkCategorySearchResultFragment();
        fragment.setArguments(args);
        args.putLong("KEY_DEPOT_ID", depotId);
        args.putString("KEY_KEY", key);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter is created and registered with the base fragment on each attach.
        loader = new DrinkSearchPresenter(this);
        registerPresenter(loader);
        // The activity window stops resizing or panning for the keyboard; this setting stays on
        // the window after this fragment goes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the arguments, so a keyword changed through setKeyword
        // survives recreation; onSaveInstanceState writes both values.
        if (savedInstanceState == null) {
            depotId = getArguments().getLong("KEY_DEPOT_ID", 0);
            key = getArguments().getString("KEY_KEY", "");
        } else {
            depotId = savedInstanceState.getLong("KEY_DEPOT_ID", 0);
            key = savedInstanceState.getString("KEY_KEY", "");
        }
        View view = inflater.inflate(R.layout.fragment_category_search, container, false);
        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_background));
        recyclerView = (SuperRecyclerView) findViewById(view, R.id.recyclerView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DrinkCategorySearchAdapter(getContext());
        // Required because the adapter's click handlers cast getFragment to this class to read the
        // depot id.
        adapter.setFragment(this);
        recyclerView.setEmptyTitleText(R.string.search_empty);
        recyclerView.setEmptyImageView(R.drawable.img_search_no_findings);
        recyclerView.setAdapter(adapter);
        recyclerView.hideEmptyView();
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_divider).build());
        recyclerView.setupMoreListener(this::onLoad, InitModel.getInstance().getPageSize());
        // An empty keyword sends no request, so the list stays empty with the empty view hidden.
        if (!TextUtils.isEmpty(key)) {
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_DEPOT_ID", depotId);
        outState.putString("KEY_KEY", key);
    }

    /**
     * Appends the next results for this depot. setLoadCount is told whether the returned page had
     * any items.
     */
    public void onLoad(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loader.loadMoreProducts(new Consumer<List<DrinkProductInfo>>() {
            @Override
            public void accept(@NonNull List<DrinkProductInfo> list) throws Exception {
                adapter.addList(list);
                recyclerView.setLoadCount(list.size() > 0);
                recyclerView.showDataView();
            }
        }, depotId);
    }

    /**
     * Shows progress and records the keyword in history. setList then replaces the whole list, so
     * pages appended earlier are dropped.
     */
    private void refresh() {
        recyclerView.showProgressView();
        if (!TextUtils.isEmpty(key)) {
            loader.saveSearchHistory(key);
        }
        loader.searchProducts(new Consumer<List<DrinkProductInfo>>() {
            @Override
            public void accept(@NonNull List<DrinkProductInfo> list) throws Exception {
                adapter.setList(list);
                recyclerView.setLoadCount(list.size() > 0);
                recyclerView.showDataView();
            }
        }, depotId, key);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // Switches back to the data view so the progress view does not stay up after a failure.
        recyclerView.showDataView();
    }

    /**
     * Removes this fragment at once from the manager that holds it, which is the search fragment's
     * child manager, using the drop and rise animations.
     */
    public boolean close() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.drop, R.anim.rise).
                remove(DrinkCategorySearchResultFragment.this).commitNowAllowingStateLoss();
        return true;
    }

    /**
     * Returns early unless the list contains the event's item according to equals. Otherwise the
     * first row with the same id takes the new count, and only that row is redrawn.
     */
    public void onEventMainThread(final DrinkDetailCartsRefreshEvent e) {
        List<DrinkProductInfo> goodsData = adapter.getList();
        if (goodsData == null || !goodsData.contains(e.drinkProductInfo)) {
            return;
        }
        for (int i = 0; i < goodsData.size(); i++) {
            final DrinkProductInfo productInfo = goodsData.get(i);
            if (productInfo.id == e.drinkProductInfo.id) {
                productInfo.count = e.drinkProductInfo.count;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Applies the same count update as the detail-screen event, here for general cart refreshes.
     */
    public void onEventMainThread(final DrinkCartsRefreshEvent e) {
        List<DrinkProductInfo> goodsData = adapter.getList();
        if (goodsData == null || !goodsData.contains(e.drinkProductInfo)) {
            return;
        }
        for (int i = 0; i < goodsData.size(); i++) {
            final DrinkProductInfo productInfo = goodsData.get(i);
            if (productInfo.id == e.drinkProductInfo.id) {
                productInfo.count = e.drinkProductInfo.count;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Clearing the cart for this depot sets every row's count to 0; events for other depots are
     * ignored.
     */
    public void onEventMainThread(final ClearDrinkCartsEvent e) {
        if (depotId != e.depotId || adapter.getList() == null) {
            return;
        }
        for (int i = 0; i < adapter.getList().size(); i++) {
            ((DrinkProductInfo) adapter.getList().get(i)).count = 0;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * After a login the list is cleared, and when there is a keyword, progress is shown and the
     * search runs again.
     */
    public void onEventMainThread(LoginEvent e) {
        if (e != null && e.isLogin) {
            adapter.clear();
            recyclerView.hideProgress();
            if (!TextUtils.isEmpty(key)) {
                recyclerView.showProgress();
                refresh();
            }
        }
    }

    /**
     * The adapter reads this for quantity changes and detail-screen extras.
     */
    public long getDepotId() {
        return depotId;
    }

    /**
     * Does nothing until onViewCreated has created the adapter.
     */
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The search fragment calls this to reuse an added result fragment. The keyword is stored, so
     * it is saved with the state, and the list is reloaded.
     */
    public void setKeyword(String key) {
        this.key = key;
        refresh();
    }
}
