/*
 * Hosts the product category screen: a search box, a tab strip and a pager with one
 * NewCategoryChildFragment per category. loadData asks the presenter for categories, and
 * setCategories builds the pages, titles and ids as three lists that share one index. A deep link
 * in the activity intent can pick a tab and push filter fields into that tab's page. The link is
 * checked both when categories arrive and when the fragment becomes visible, since either can
 * happen first. The activity-level FilterListFragment, found by tag, is shown while this fragment
 * is visible and hidden otherwise.
 */
package com.b2c1919.app.ui.home.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.home.category.filter.FilterListFragment;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CategoryDataPresenter;

public class CategoryFragment extends BaseLazyFragment {

    /**
     * Pages in tab order, at the same index as titles and categoryIds.
     */
    private List<Fragment> fragments;
    protected @NonNull List<String> titles;
    private EditText searchEditText;
    private FragmentAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CategoryDataPresenter presenter;

    /**
     * Category ids in tab order. This stays null until setCategories runs, which keeps
     * selectCategoryFromIntent from acting before the tabs exist.
     */
    private List<Long> categoryIds;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The filter fragment lives in the activity's fragment manager, so it is shown and hidden
        // here by visibility rather than by this fragment's own lifecycle. Committing now applies
        // the change before the method returns.
        if (isVisibleToUser && getFilterListFragment() != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .show(getFilterListFragment())
                    .commitNowAllowingStateLoss();
            // The presenter is created in onAttach, and this hint can arrive before attachment, so
            // it may still be null here.
            if (presenter != null) {
                presenter.searchRecommend(this::setSearchHint);
            }
            selectCategoryFromIntent();
        } else {
            if (getFilterListFragment() != null) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .hide(getFilterListFragment())
                        .commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * An empty recommendation keeps the current hint. The view may not exist yet if the result
     * arrives before onViewCreated.
     */
    public void setSearchHint(String data) throws Exception {
        if (!TextUtils.isEmpty(data)) {
            if (searchEditText != null) {
                searchEditText.setHint(data);
            }
        }
    }

    /**
     * Returns null when detached from an activity, or when no fragment with that tag is a
     * FilterListFragment.
     */
    public FilterListFragment getFilterListFragment() {
        FilterListFragment fragment = null;
        if (getActivity() == null) {
            return fragment;
        }
        Fragment frag = getActivity().getSupportFragmentManager().findFragmentByTag(FilterListFragment.class.getSimpleName());
        if (frag != null && frag instanceof FilterListFragment) {
            fragment = (FilterListFragment) frag;
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach so that later visibility changes and loadData can reach it.
        presenter = new CategoryDataPresenter(this);
        initPresenter(presenter);
    }

    // Selects the tab a deep link in the activity's intent asks for, then consumes the link.
    private void selectCategoryFromIntent() {
        // The link's id is matched against categoryIds. The link is cleared only on a match, so a
        // link naming an unknown category stays in the intent and is checked again on the next
        // call.
        if (categoryIds != null && getActivity().getIntent().getData() != null &&
                getActivity().getIntent().getData().getPath().startsWith("/b2c1919/tab")) {
            long id = Utils.getLong(getActivity().getIntent()
                    .getData().getQueryParameter("id"));
            int pos = 0;
            int size = categoryIds.size();
            for (int i = 0; i < size; i++) {
                long _id = categoryIds.get(i);
                if (id == _id) {
                    pos = i;
                    viewPager.setCurrentItem(pos);
                    getActivity().getIntent().setData(null);
                    break;
                }
            }
        } else if (categoryIds != null && getActivity().getIntent().getData() != null &&
                getActivity().getIntent().getData().getPath().startsWith("/b2c1919/product/init_classification.do")) {
            try {
                long id = Utils.getLong(getActivity().getIntent()
                        .getData().getQueryParameter("categoryId"));
                String vendors = getActivity().getIntent()
                        .getData().getQueryParameter("vendorType");
                String fields = getActivity().getIntent()
                        .getData().getQueryParameter("fields");
                List<Map<String, Object>> filters = null;
                if (!TextUtils.isEmpty(fields)) {
                    filters = GsonUtil.fromJson(fields, ArrayList.class);
                }
                int pos = 0;
                int size = categoryIds.size();
                for (int i = 0; i < size; i++) {
                    long _id = categoryIds.get(i);
                    if (id == _id) {
                        pos = i;
                        viewPager.setCurrentItem(pos);
                        // Filters go only to the matching page, cast to its concrete type. A link
                        // with neither fields nor a vendor type just selects the tab.
                        if (fields != null || !TextUtils.isEmpty(vendors)) {
                            ((NewCategoryChildFragment) fragments.get(pos)).applyFilterFields(filters, vendors);
                        }
                        getActivity().getIntent().setData(null);
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fg_tab_category, container, false);
        myView.setBackgroundResource(R.color.color_background);
        return myView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText = (EditText) findViewById(view, R.id.search_key_box);
        searchEditText.setOnClickListener(this::onSearchClicked);
        com.b2c1919.app.util.Utils.setStatusBarRectHeight(view);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        initViews();
    }

    public void onSearchClicked(View view) {
        Intent overlayIntent = new Intent(getActivity(), SearchResultActivity.class);
        // After setSearchHint the hint holds a recommended term. It is passed as the search key
        // only when it differs from the default placeholder text, and the overlay flag is always
        // set.
        if (!searchEditText.getHint().toString().equals(getString(R.string.label_placeholder_search))) {
            overlayIntent.putExtra("KEY_SEARCH_KEY", searchEditText.getHint().toString());
        }
        overlayIntent.putExtra("KEY_BOOLEAN_OVERLAY", true);
        startActivity(overlayIntent);
    }

    private void initViews() {
    }

    @Override
    public void onLoadError(String msg) {
        setDataLoaded(false);
    }

    @Override
    public void loadData() {
        presenter.loadCategories(this::setCategories);
    }

    /**
     * Categories arrive as a raw list whose items are CategoriesInfo. Each index i is handed to
     * its page so the page can compare itself with the selected tab position.
     */
    public void setCategories(List categories) throws Exception {
        fragments = Lists.newArrayList();
        titles = Lists.newArrayList();
        categoryIds = Lists.newArrayList();
        for (int i = 0; i < categories.size(); ++i) {
            CategoriesInfo categoryTab = (CategoriesInfo) categories.get(i);
            Fragment fragment = NewCategoryChildFragment.newInstance(categoryTab.id, i);
            titles.add(categoryTab.title);
            fragments.add(fragment);
            categoryIds.add(categoryTab.id);
        }

        adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        // More than five categories make the strip scrollable; five or fewer share the width in
        // fixed mode.
        tabLayout.setTabMode(categories.size() > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        viewPager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are pages keeps every page alive once created,
        // so each one still receives its events and drawer callbacks while not shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppAnalyticsUtil.customerHit(getString(R.string.label_product_category),0l,CategoryFragment.this.getClass().getSimpleName(), null);
                // Selecting a tab asks that page to reload its filter list. Exceptions from the
                // lookup are caught so that tab switching carries on.
                try {
                    NewCategoryChildFragment fragment = (NewCategoryChildFragment) fragments.get(tab.getPosition());
                    fragment.reloadFilters();
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab pops one entry from the back stack of the manager that holds this
                // fragment, if that stack has any.
                if (getFragmentManager().getBackStackEntryCount() != 0) {
                    getFragmentManager().popBackStackImmediate();
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // An empty category list leaves the data marked as not loaded.
        setDataLoaded(titles.size() > 0);
        // Handles a deep link that arrived before the categories did.
        selectCategoryFromIntent();
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
