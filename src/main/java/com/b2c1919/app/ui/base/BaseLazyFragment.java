package com.b2c1919.app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment that loads its data only once it is shown: lazyLoad runs when the view exists and the
 * fragment is visible to the user (in a ViewPager: its page is selected), until setDataLoaded(true).
 */
public class BaseLazyFragment extends BaseFragment {

    protected boolean isVisibleToUser;
    private boolean initialized;
    private boolean dataLoaded;
    private boolean hasMore;
    private boolean hasData;
    private boolean refreshing;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialized = true;
        isVisibleToUser = getUserVisibleHint();
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        initialized = false;
        super.onDestroyView();
    }

    private void loadIfVisible() {
        if (initialized && isVisibleToUser && !dataLoaded) {
            lazyLoad();
        }
    }

    /**
     * The first load of a shown fragment; by default loadData, which passes on through refreshData
     * to onRefreshRequested, the names the subclasses override.
     */
    public void lazyLoad() {
        loadData();
    }

    public void loadData() {
        refreshData();
    }

    public void refreshData() {
        onRefreshRequested();
    }

    public void onRefreshRequested() {
    }

    /**
     * Presenter errors that reach onLoadFailed go on to onLoadError, and from there to the default
     * display.
     */
    @Override
    public void onLoadFailed(String msg) {
        onLoadError(msg);
    }

    public void onLoadError(String msg) {
        super.onLoadFailed(msg);
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public void setLoaded(boolean loaded) {
        setDataLoaded(loaded);
    }

    public boolean isLoaded() {
        return dataLoaded;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isFragmentVisible() {
        return isVisibleToUser;
    }

    public boolean isInvisibleToUser() {
        return !isVisibleToUser;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
