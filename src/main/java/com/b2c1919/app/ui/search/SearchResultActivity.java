/*
 * Hosts search results in one of two fragments, placed straight into the content area without a
 * layout. Overlay mode, set by an intent extra or by a data path under "/b2c1919/search", picks
 * SearchResultFragment; otherwise FilterSearchResultFragment is used. The SearchPresenter created
 * here is available through getPresenter.
 */
package com.b2c1919.app.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.search.fragment.FilterSearchResultFragment;
import com.b2c1919.app.ui.search.fragment.SearchResultFragment;

import unnamed.SearchPresenter;

public class SearchResultActivity extends BaseActivity {

    protected SearchPresenter presenter;
    private boolean overlayMode = false;

    public SearchPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlayMode = getIntent().getBooleanExtra("KEY_BOOLEAN_OVERLAY", false);
        // A matching data path forces overlay mode even when the extra is false.
        if(getIntent().getData() != null && getIntent().getData().getPath().startsWith("/b2c1919/search")){
            overlayMode = true;
        }
        presenter = new SearchPresenter(this);
        // A fragment is added only on a fresh start, because after recreation the fragment manager
        // restores the one already added. Adding it again would stack a duplicate.
        // commitAllowingStateLoss does not throw if state was already saved.
        if (savedInstanceState == null && overlayMode) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchResultFragment(), SearchResultFragment.class.getName()).commitAllowingStateLoss();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FilterSearchResultFragment(), FilterSearchResultFragment.class.getName()).commitAllowingStateLoss();
        }
    }
}
