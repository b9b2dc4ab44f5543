/*
 * Shows the user's coupons as three tabs: unused, used and expired. Each tab is a
 * BaseCouponListFragment subclass in a ViewPager. tabTitles and fragments are filled in the same
 * order, so each title lines up with its fragment.
 */
package com.b2c1919.app.ui.coupon.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.biz.http.R;
import com.biz.util.Lists;

import java.util.List;

public class CouponActivity extends BaseActivity {
    FragmentAdapter pagerAdapter;
    @NonNull
    protected List<String> tabTitles;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments = Lists.newArrayList();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        mToolbar.setTitle(R.string.my_coupons);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Order must match the fragments added below.
        tabTitles = Lists.newArrayList(getString(R.string.coupon_un_use), getString(R.string.coupon_use), getString(R.string.coupon_expired));


        fragments.add(new CouponUnUsedFragment());
        fragments.add(new CouponUsedFragment());
        fragments.add(new CouponExpiredFragment());

        setupViewPager();
    }

    private void setupViewPager() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit equal to the page count (3) keeps every tab alive, so switching tabs does not
        // reload their lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Builds the tabs from the pager, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }
}
