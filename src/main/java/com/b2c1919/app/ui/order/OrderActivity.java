/*
 * Shows the user's orders as six swipeable tabs, each backed by its own list fragment, and can
 * open straight on one tab chosen by the launching intent's data. onCreate sets the layout and
 * toolbar title, fills the title list and the fragment list in matching order, then calls
 * initViews. initViews hands both lists to one adapter that the pager and the tab strip share.
 */
package com.b2c1919.app.ui.order;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.order.list.OrderAllListFragment;
import com.b2c1919.app.ui.order.list.OrderRefundListFragment;
import com.b2c1919.app.ui.order.list.OrderWaitCommentListFragment;
import com.b2c1919.app.ui.order.list.OrderWaitPayListFragment;
import com.b2c1919.app.ui.order.list.OrderWaitReceiveListFragment;
import com.b2c1919.app.ui.order.list.OrderWaitingDeliveryListFragment;
import com.biz.util.Lists;
import com.biz.util.Utils;

import java.util.List;

public class OrderActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Holds the page fragments; index i here pairs with index i in tabTitles, so adding or
     * reordering a tab means changing both lists together.
     */
    private List<Fragment> fragments = Lists.newArrayList();
    FragmentAdapter fragmentAdapter;

    @NonNull
    protected List<String> tabTitles;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        mToolbar.setTitle(R.string.order);
        tabTitles = Lists.newArrayList(getString(R.string.all),
                getString(R.string.non_payment),
                getString(R.string.to_be_delivered),
                getString(R.string.received),
                getString(R.string.to_be_evaluated),
                getString(R.string.refund));
        // Added in the same order as the titles above, so tab 0 ("all") shows OrderAllListFragment
        // and tab 5 shows the refund list.
        fragments.add(new OrderAllListFragment());
        fragments.add(new OrderWaitPayListFragment());
        fragments.add(new OrderWaitingDeliveryListFragment());
        fragments.add(new OrderWaitReceiveListFragment());
        fragments.add(new OrderWaitCommentListFragment());
        fragments.add(new OrderRefundListFragment());
        // Must run after both lists are filled, because initViews builds the adapter from them.
        initViews();
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.order_page_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.order_page_view_pager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count (6) keeps every tab's fragment alive once it is created,
        // so swiping back does not rebuild a list.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Linked after the adapter is set so the tabs take their titles from it.
        tabLayout.setupWithViewPager(viewPager);
        Uri data = getIntent().getData();
        if (data != null) {
            // A query parameter such as index=2 opens the third tab, the to-be-delivered list,
            // because the value is used directly as a pager position.
            viewPager.setCurrentItem(Utils.getInteger(data.getQueryParameter("index")).intValue());
        }
    }
}
