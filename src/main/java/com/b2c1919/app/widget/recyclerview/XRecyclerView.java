package com.b2c1919.app.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.b2c1919.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A RecyclerView under a pull-to-refresh header, for BaseQuickAdapter lists that load their next
 * pages themselves: setLoadMore switches the adapter's load-more on or off.
 */
public class XRecyclerView extends FrameLayout {

    public SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    protected PtrFrameLayout mPtrLayout;
    protected RecyclerView mRecycler;
    protected View mProgress;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mPtrLayout = new BaseRecyclerView.RefreshLayout(context, mRecycler);
        mPtrLayout.setHeaderView(View.inflate(context, R.layout.header_list_refresh, null));
        mPtrLayout.setEnabled(false);
        addView(mPtrLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        addView(mProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    /**
     * A pull on the list starts listener's refresh; the header's loading animation runs while it
     * is pulled.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        setOnRefreshListener(listener, new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean canDo = super.checkCanDoRefresh(frame, content, header);
                if (canDo) {
                    ((AnimationDrawable) ((ImageView) header.findViewById(R.id.iv_loading)).getDrawable()).start();
                }
                return canDo;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mOnRefreshListener.onRefresh();
            }
        });
    }

    /**
     * handler decides when a pull may refresh and starts it; it reaches listener through
     * mOnRefreshListener.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener, PtrDefaultHandler handler) {
        mOnRefreshListener = listener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setPtrHandler(handler);
    }

    /**
     * Starts a refresh as if the list had been pulled.
     */
    public void showRefresh() {
        mPtrLayout.autoRefresh();
    }

    public void showProgressView() {
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a refresh and the progress view; failed tells whether the refresh failed, in which case
     * the rows shown before stay.
     */
    public void refreshComplete(boolean failed) {
        mProgress.setVisibility(View.GONE);
        mPtrLayout.refreshComplete();
    }

    /**
     * Lets the adapter ask for its next page (true), or shows that no more pages come (false).
     */
    public void setLoadMore(boolean enable) {
        if (mRecycler.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) mRecycler.getAdapter();
            if (enable) {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
