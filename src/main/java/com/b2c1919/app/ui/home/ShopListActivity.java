/*
 * Shows the shop list fragment inside the toolbar layout, with a navigation icon and a title set
 * on the toolbar.
 */
package com.b2c1919.app.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.home.fragment.ShopListFragment;

public class ShopListActivity extends BaseActivity
{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130968651);
        mToolbar.setNavigationIcon(2130837722);
        mToolbar.setTitle(2131363299);
        // The replace runs only on first creation; after recreation the restored instance is kept.
        if (savedInstanceState == null) {
            // The fragment is tagged with its full class name, so the fragment manager can find it
            // by that tag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(2131820877, ShopListFragment.newInstance(), ShopListFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }
}
