/*
 * Builds all of its children in the constructor and stacks them in this frame: a refresh container
 * holding a vertical RecyclerView, a centred loading indicator and a small bottom-centred one.
 * Callers switch between the indicator and the list with showProgress and hideProgress or
 * showRecycler. They end a pull-to-refresh with refreshComplete and hide the bottom indicator with
 * hideMoreProgress. Pull-to-refresh starts switched off.
 */
package com.biz.widget.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A vertical list in a pull-to-refresh container, with a progress indicator shown in its place
 * while loading and a smaller one at the bottom while more is loading.
 */
public class SuperRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progress;
    private final ProgressBar moreProgress;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        // The swipe gesture stays off until the refresh container is enabled.
        refreshLayout.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Children are drawn in the order they are added, so both progress indicators added later
        // draw above the list.
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The small progress style keeps the bottom indicator from covering much of the last rows.
        moreProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        moreProgress.setVisibility(GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the loading indicator in place of the list.
     */
    public void showProgress() {
        progress.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the list measured and laid out while the indicator
        // shows in its place.
        refreshLayout.setVisibility(View.INVISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
        refreshLayout.setVisibility(VISIBLE);
    }

    /**
     * Shows the list and hides the loading indicator.
     */
    public void showRecycler() {
        // Does the same as hideProgress.
        hideProgress();
    }

    public void hideMoreProgress() {
        moreProgress.setVisibility(GONE);
    }

    /**
     * Ends a pull-to-refresh.
     */
    public void refreshComplete() {
        refreshLayout.setRefreshing(false);
    }
}
