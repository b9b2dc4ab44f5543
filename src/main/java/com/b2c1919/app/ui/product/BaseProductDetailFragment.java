/*
 * Builds a product-detail screen for subclasses to extend: a toolbar with one share action, a
 * three-page tabbed pager, and bottom bars. The presenter is resolved lazily by getPresenter, and
 * onAttach calls it so the field is set before any view work. onViewCreated binds every view by
 * resource id. onActivityCreated runs after it and builds the detail, picture and comment pages,
 * wires them to the tabs, and swaps bottomBar for singleItemBar when the presenter's kuaihe flag
 * is set. Subclasses call super.onActivityCreated first and then rely on all these fields being
 * bound.
 */
package com.b2c1919.app.ui.product;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.b2c1919.app.share.ShareHelper;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.product.fragment.BaseProductDetailPictureFragment;
import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;
import com.b2c1919.app.ui.product.fragment.ProductDetailFragment;
import com.b2c1919.app.ui.product.fragment.ProductDetailPictureFragment;
import com.b2c1919.app.widget.AnimNumberView;
import com.b2c1919.app.widget.NoScrollViewPager;
import com.b2c1919.app.widget.NumberView;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductDetailPresenter;

public class BaseProductDetailFragment extends BaseEventFragment {

    /**
     * Passed by subclasses as the parent for their view holders in their onActivityCreated.
     */
    protected FrameLayout contentContainer;

    /**
     * Hidden in onViewCreated; its id is also the container DetailDrinkFragment adds its cart
     * fragment into.
     */
    protected FrameLayout floatContainer;

    protected NoScrollViewPager viewPager;

    protected TabLayout tabLayout;

    /**
     * Hidden in onActivityCreated, with singleItemBar shown instead, when the presenter's kuaihe
     * flag is true.
     */
    public View bottomBar;

    public View singleItemBar;

    protected NumberView numberView;

    protected AnimNumberView animNumberView;

    protected View footerView;

    protected TextView priceView;

    /**
     * Both lists are refilled in onActivityCreated with three entries each, in the same order, and
     * handed to the FragmentAdapter together.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    protected FragmentAdapter fragmentAdapter;

    protected ProductDetailFragment detailFragment;
    protected BaseProductDetailPictureFragment pictureFragment;
    protected ProductCommentListFragment commentFragment;

    /**
     * Subclasses read this field directly, which works only because onAttach has already filled it
     * through getPresenter.
     */
    protected ProductDetailPresenter presenter;
    protected ShareHelper shareHelper;


    /**
     * Creates or fetches the presenter once and caches it, so later calls return the same
     * instance. Outside a ProductDetailActivity a new presenter is built around this fragment and
     * registered through initViewModel.
     */
    protected ProductDetailPresenter getPresenter() {
        if (presenter == null) {
            // Reuse the presenter of the hosting ProductDetailActivity when there is one
            if (getActivity() instanceof ProductDetailActivity) {
                presenter = ((ProductDetailActivity) getActivity()).getViewModel();
            } else {
                presenter = new ProductDetailPresenter(this);
                initViewModel(presenter);
            }
        }
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resolving at attach time makes the presenter field non-null before onActivityCreated
        // runs in this class or its subclasses.
        getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(2130968628, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) findViewById(view, 2131820783);
        // Adds one menu item with id 0, always shown as an action; onMenuItemClick recognizes it
        // by that id.
        toolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, 2131363285).setIcon(2130838687).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        floatContainer = (FrameLayout) findViewById(view, 2131820877);
        // Starts hidden; a subclass sets it visible when it uses the floating layer.
        floatContainer.setVisibility(View.GONE);
        contentContainer = (FrameLayout) findViewById(view, 2131820788);
        viewPager = (NoScrollViewPager) findViewById(view, 2131820867);
        tabLayout = (TabLayout) findViewById(view, 2131820920);
        bottomBar = findViewById(view, 2131820924);
        singleItemBar = findViewById(view, 2131820922);
        footerView = findViewById(view, 2131820927);
        priceView = (TextView) findViewById(view, 2131820929);
        numberView = (NumberView) findViewById(view, 2131820926);
        animNumberView = (AnimNumberView) findViewById(view, 2131820923);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    public void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Acts only on item id 0: it records an analytics hit tagged with the concrete subclass name,
     * then asks the host activity for a share helper and keeps it. The cast requires the host to
     * be a ProductDetailActivity. It returns false for every item, so the click is never reported
     * as consumed.
     */
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 0) {
            AppAnalyticsUtil.customerHit(getString(2131362580), 0L, getClass().getSimpleName(), null);

            shareHelper = ((ProductDetailActivity) getActivity()).createShareHelper();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        detailFragment = ProductDetailFragment.newInstance();
        pictureFragment = ProductDetailPictureFragment.newInstance(null);
        commentFragment = ProductCommentListFragment.newInstance();

        // Cleared first so a repeated call does not stack a second set of pages.
        fragments.clear();
        fragments.add(detailFragment);
        fragments.add(pictureFragment);
        fragments.add(commentFragment);
        titles = Lists.newArrayList(getString(2131363153), getString(2131362777), getString(2131362717));
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        // A limit equal to the page count (3) keeps every page alive while switching tabs instead
        // of destroying and recreating them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(fragmentAdapter);
        // Must follow setAdapter, because the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        // Uses getPresenter rather than the field so the presenter is sure to be non-null here.
        if (getPresenter().kuaihe) {
            bottomBar.setVisibility(View.GONE);
            singleItemBar.setVisibility(View.VISIBLE);
        }
    }

}
