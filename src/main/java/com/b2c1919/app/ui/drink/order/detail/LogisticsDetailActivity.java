/*
 * Hosts an order's logistics pages in a pager. It asks OrderDetailPresenter to load the order, and
 * only in the load callback does it bind views, build the fragment list, create the adapter and
 * configure the pager, in that order. The info page is always present. The map page and its tab
 * are added only for kuaihe orders that are self-shipped, and the intent extra KEY_VALUE then
 * picks the opening page. Tab taps and page changes keep the two indicator views in step through
 * updateIndicators.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.widget.NoSwipeViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderDetailPresenter;

public class LogisticsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the adapter by reference, and filled by setupTabs before the adapter is built.
     */
    List<Fragment> fragments = new ArrayList<>();
    NoSwipeViewPager viewPager;
    LogisticsPagerAdapter pagerAdapter;
    public LinearLayout tabLeft, tabRight;
    private View infoIndicator, mapIndicator;
    FragmentManager fragmentManager;
    public OrderDetailPresenter viewModel;
    /**
     * Stays 0 unless the map page exists, in which case it is read from KEY_VALUE.
     */
    private int initialTab = 0;
    /**
     * Set only when the map page exists, and onBackPressed checks it for null.
     */
    Fragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        setContentView(R.layout.ac_drink_logistics_detail);

        viewModel = new OrderDetailPresenter(this);
        initViewModel(viewModel);
        // The progress indicator stays visible until onDataLoaded; the tabs and pager remain unset
        // until then.
        setProgressVisible(true);
        viewModel.loadDetail(this::onDataLoaded);
    }

    /**
     * Order matters: setupTabs uses views found by bindViews, and the adapter needs the list that
     * setupTabs fills.
     */
    public void onDataLoaded() throws Exception {
        setProgressVisible(false);

        bindViews();
        setupTabs();

        pagerAdapter = new LogisticsPagerAdapter(fragmentManager, fragments);
        setupPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setupPager() {
        viewPager.setPagingEnabled(true);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialTab);
    }

    public void setupTabs() {
        LogisticsInfoFragment infoFragment = new LogisticsInfoFragment();
        fragments.add(infoFragment);

        if (viewModel.getDetail().orderType == OrderTypeEnum.kuaihe && viewModel.getDetail().isSelfShip) {
            mapFragment = new LogisticsMapFragment();
            fragments.add(mapFragment);

            tabRight.setVisibility(View.VISIBLE);

            // Only the value 1 highlights the map tab; any other value highlights the info tab.
            initialTab = getIntent().getIntExtra("KEY_VALUE", 0);
            tabLeft.setClickable(true);
            tabRight.setClickable(true);
            tabRight.setOnClickListener(this);
            tabLeft.setOnClickListener(this);
            if (initialTab == 1) {
                updateIndicators(false, true);
            } else {
                updateIndicators(true, false);
            }
        } else {
            // Any other order type or delivery gets a single page, with the map tab hidden and
            // both tabs unclickable.
            tabRight.setVisibility(View.GONE);

            // With only one page, both indicators are hidden.
            updateIndicators(false, false);

            tabLeft.setClickable(false);
            tabRight.setClickable(false);
        }
    }

    public void bindViews() {
        viewPager = (NoSwipeViewPager) findViewById(R.id.vp_logistics_activity);
        tabLeft = (LinearLayout) findViewById(R.id.ll_logistics_activity_tab_info);
        infoIndicator = findViewById(R.id.v_logistics_activity_tab_info_indicator);
        tabRight = (LinearLayout) findViewById(R.id.ll_logistics_activity_tab_map);
        mapIndicator = findViewById(R.id.v_logistics_activity_tab_map_indicator);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_logistics_activity_tab_info:
                viewPager.setCurrentItem(0);

                updateIndicators(true, false);
                break;
            case R.id.ll_logistics_activity_tab_map:
                viewPager.setCurrentItem(1);

                updateIndicators(false, true);
                break;
        }
    }

    /**
     * If both flags are true, showInfo wins; with neither set, both indicators become invisible.
     */
    private void updateIndicators(boolean showInfo, boolean showMap) {
        if (showInfo) {
            infoIndicator.setVisibility(View.VISIBLE);
            mapIndicator.setVisibility(View.INVISIBLE);
        } else if (showMap) {
            infoIndicator.setVisibility(View.INVISIBLE);
            mapIndicator.setVisibility(View.VISIBLE);
        } else {
            infoIndicator.setVisibility(View.INVISIBLE);
            mapIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Pauses the map page's tracing after the default back handling has run.
        if (mapFragment != null)
            ((LogisticsMapFragment) mapFragment).pauseTracing();
    }

    /**
     * Keeps the activity's own list rather than a copy, so pages added to it later also count.
     */
    class LogisticsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public LogisticsPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Handles positions 0 and 1, the only ones this pager can hold; for example, position
            // 1 gives false, true.
            boolean[] indicators = new boolean[2];
            indicators[position] = true;
            updateIndicators(indicators[0], indicators[1]);
            // Swiping is on for the info page and off on the map page, so leaving the map needs a
            // tab tap or back.
            if (position == 0) {
                viewPager.setPagingEnabled(true);
            } else {
                viewPager.setPagingEnabled(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
