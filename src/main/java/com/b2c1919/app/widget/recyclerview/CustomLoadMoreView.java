package com.b2c1919.app.widget.recyclerview;

import com.b2c1919.app.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more row of the shop's product list: a spinner while loading, a retry text after a
 * failure and an end text when nothing more comes.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
