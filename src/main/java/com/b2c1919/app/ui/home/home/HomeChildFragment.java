/*
 * Shows one brand's home list in a lazily loaded fragment. newInstance stores the BrandInfo under
 * "item", and onViewCreated builds the RecyclerView, adds a spacer and the loading view to the
 * adapter, and passes the brand's mark to HomeBrandLoader. lazyLoad then asks the loader for
 * brands with HomeChildListConsumer.create(this), and showBrandList puts a loaded list into the
 * adapter. The refresh layout, app bar and scroll-to-top button are found in the activity, not in
 * this fragment's view. EventBus events, registered between onAttach and onDetach, move the
 * progress bar as the app bar moves and clear the loaded flag when a seckill period ends.
 */
package com.b2c1919.app.ui.home.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import com.b2c1919.app.R;
import com.b2c1919.app.event.HomeAppbarOnOffsetEvent;
import com.b2c1919.app.event.SecKillTimeEndEvent;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.HomeBrandLoader;
import unnamed.HomeChildListConsumer;

public class HomeChildFragment extends BaseLazyFragment {
    private PtrFrameLayout refreshLayout;
    private View scrollTopButton;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    private ProgressBar progressBar;
    private View footerView;
    private View loadingHeaderView;
    private HomeChildListAdapter adapter;
    private RecyclerView recyclerView;
    private HomeBrandLoader presenter;
    /**
     * Top margin for the progress bar while the app bar is not in range, computed once in
     * onActivityCreated; 0 doubles as "not usable", because passing 0 to setProgressTopMargin pins
     * the bar instead of offsetting it.
     */
    private int collapsedTopMargin;

    /**
     * Fragments must be built here: requestBrandData reads the same "item" key back from the
     * arguments, and without them getArguments() returns null.
     */
    public static HomeChildFragment newInstance(BrandInfo brandInfo) {
        Bundle arg = new Bundle();
        arg.putParcelable("item", brandInfo);
        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Presenter and adapter are made here, so both exist by the time onViewCreated adds headers
     * and lazyLoad runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        // lazyLoad only builds its own loader when this field is still null.
        presenter = new HomeBrandLoader(getActivity());
        registerPresenter(presenter);
        adapter = new HomeChildListAdapter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFailed(String errorInfo) {
        super.onLoadFailed(errorInfo);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2130968752, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views belong to the activity's layout, so they are looked up through getActivity()
        // and can be shared with other fragments in the same activity.
        refreshLayout = (PtrFrameLayout) findViewById(getActivity(), R.id.refresh_home_fragment);
        coordinatorLayout = (CoordinatorLayout) findViewById(getActivity(), R.id.coordinator_layout);
        appBarLayout = (AppBarLayout) findViewById(getActivity(), R.id.appBar_home);
        // Half the space left below the app bar, minus 16dp. Example: coordinator 1000px, app bar
        // 400px, 16dp = 32px at density 2 gives (1000 - 400) / 2 - 32 = 268. The result can be
        // zero or negative if the layouts are not yet measured or the app bar is tall.
        collapsedTopMargin = (coordinatorLayout.getMeasuredHeight() - appBarLayout.getMeasuredHeight()) / 2 - Utils.dip2px(getContext(), 16);
        // progressBar was already inflated in onViewCreated, which runs before onActivityCreated,
        // so the margin is applied here.
        setProgressTopMargin(collapsedTopMargin);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingHeaderView = View.inflate(getContext(), 2130968774, null);
        footerView = View.inflate(getContext(), 2130969122, null);
        progressBar = (ProgressBar) loadingHeaderView.findViewById(R.id.b2cHomeRefreshProgressBar);

        recyclerView = (RecyclerView) findViewById(R.id.fragment_list_rv);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        // While frozen, RecyclerView does not lay out or scroll its children.
        recyclerView.setLayoutFrozen(true);
        layoutManager.setRecycleChildrenOnDetach(true);

        // recycledViewPool comes from the base class; when it is set, it replaces this list's own
        // pool.
        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }

        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(40)));
        adapter.addHeaderView(space);

        // The spacer goes to adapter.addHeaderView before the loading header is added to the adapter.
        addLoadingHeaderView();

        recyclerView.setAdapter(adapter);
        // Only stores the brand's mark in the loader; fetching starts in lazyLoad.
        requestBrandData(getArguments().getParcelable("item"));

        scrollTopButton = findViewById(getActivity(), R.id.scroll_top_fb);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (scrollTopButton == null)
                    return;

                // The button appears once the list has scrolled more than twice its visible
                // height. Example: height 800px shows it at offset 1601 and hides it again at 1600
                // or less.
                if (rv.computeVerticalScrollOffset() > rv.getLayoutManager().getHeight() * 2) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Kept so the listener built in onViewCreated stays reachable after the method returns.
     */
    private RecyclerView.OnScrollListener scrollListener;

    private void requestBrandData(BrandInfo item) {
        presenter.setBrandKeyword(item.mark);
    }

    @Override
    public void lazyLoad() {
        if (presenter != null) {
            presenter.loadBrands(HomeChildListConsumer.create(this));
        } else {
            presenter = new HomeBrandLoader(this);
            registerPresenter(presenter);
            presenter.loadBrands(HomeChildListConsumer.create(this));
        }
    }

    /**
     * Ends pull-to-refresh, hands the list to adapter.setNewData, adds the footer after the data,
     * then sets the loaded flag.
     */
    public void showBrandList(List brandsList) throws Exception {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        adapter.setNewData(brandsList);
        addFooterView();
        setDataLoaded(true);
    }

    /**
     * A margin of 0 means pin: bottomToBottom and topToTop become PARENT_ID. Any other value
     * clears bottomToBottom, keeps topToTop and uses the value as the top margin. Before the header
     * is inflated this does nothing.
     */
    void setProgressTopMargin(int margin) {
        if (progressBar != null) {
            ConstraintLayout.LayoutParams progressLp = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
            if (margin == 0) {
                progressLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                progressLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                progressLp.topMargin = 0;
            } else {
                // topToTop is left as it is, so the bar hangs from the top at the given offset
                // instead of being centred between top and bottom.
                progressLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                progressLp.topMargin = margin;
            }
            progressBar.setLayoutParams(progressLp);
        }
    }

    private void addFooterView() {
        adapter.setFooterView(footerView);
    }

    private void addLoadingHeaderView() {
        adapter.setFooterView(loadingHeaderView);
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before super so the anonymous listener stops touching
        // scrollTopButton once the view is gone.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }


    /**
     * Clears the flag that showBrandList set to true.
     */
    public void onEventMainThread(SecKillTimeEndEvent event) {
        setDataLoaded(false);
    }

    /**
     * Events are ignored while the fragment is hidden, so only the visible fragment moves its
     * progress bar.
     */
    public void onEventMainThread(HomeAppbarOnOffsetEvent event) {
        if (isInvisibleToUser())
            return;

        if (event.isScrollToRange) {
            setProgressTopMargin(0);
        } else {
            // A zero collapsedTopMargin would be read as "pin", so it is skipped and the bar keeps
            // its current placement.
            if (collapsedTopMargin != 0) {
                setProgressTopMargin(collapsedTopMargin);
            }
        }
    }
}
