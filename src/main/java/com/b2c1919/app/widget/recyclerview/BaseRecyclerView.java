/*
 * The constructor stacks four children in this frame, in this order: a refresh frame around the
 * list, the empty view, a full-size progress frame and a small progress bar at the bottom, with
 * later children drawn above earlier ones. Load-more runs as a cycle of shared state: the list's
 * scroll listener calls checkLoadMore, which sets isLoadingMore, shows the bottom spinner and asks
 * the listener. The adapter observer that setAdapter registers clears isLoadingMore, hides the
 * spinner and shows the empty view when there are no rows. The scroll listener hands each event to
 * the external scroll listener after the check.
 */
package com.b2c1919.app.widget.recyclerview;

import android.content.Context;
import com.b2c1919.app.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.widget.recyclerview.OnMoreListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A RecyclerView in a pull-to-refresh frame, with a progress view, an empty view (an icon above a
 * title) and a progress row shown while more items load. When the list scrolls to within
 * ITEM_LEFT_TO_LOAD_MORE items of its end, the more-listener is asked for the next page once,
 * until the adapter's data changes again.
 */
public class BaseRecyclerView extends FrameLayout {

    /**
     * The distance in items from the end; setupMoreListener changes it.
     */
    protected int ITEM_LEFT_TO_LOAD_MORE = 10;

    protected PtrFrameLayout mPtrLayout;
    protected RecyclerView mRecycler;
    protected View mProgress;
    protected View mProgressView;
    protected View mMoreProgress;
    protected View mEmpty;
    /**
     * Holds R.id.content, the id set on the default empty view.
     */
    protected int mEmptyId;

    protected OnMoreListener mOnMoreListener;
    /**
     * While set, scrolling asks for no further pages; only a data change through dataObserver
     * clears it.
     */
    protected boolean isLoadingMore;
    protected RecyclerView.OnScrollListener mExternalOnScrollListener;

    /**
     * Only whole-data changes, insertions and removals end a load; notifyItemChanged or item moves
     * leave isLoadingMore set.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecycler = new RecyclerView(context);
        // A linear layout manager by default; setLayoutManager can replace it.
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Rows can scroll through padding set on the list instead of being clipped at it.
        mRecycler.setClipToPadding(false);
        mPtrLayout = new RefreshLayout(context, mRecycler);
        // Pull to refresh stays off until a caller enables the frame from getSwipeToRefresh.
        mPtrLayout.setEnabled(false);
        addView(mPtrLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mEmpty = createEmptyView(context);
        mEmptyId = mEmpty.getId();
        mEmpty.setVisibility(View.GONE);
        addView(mEmpty, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The spinner sits centred in a RelativeLayout, so that a subclass can move it by its rules.
        RelativeLayout progressFrame = new RelativeLayout(context);
        mProgressView = new ProgressBar(context);
        RelativeLayout.LayoutParams progressLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressFrame.addView(mProgressView, progressLp);
        mProgress = progressFrame;
        mProgress.setVisibility(View.GONE);
        // Full size and added after the list and empty view, so the progress frame covers both
        // while visible.
        addView(mProgress, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mMoreProgress = new ProgressBar(context);
        mMoreProgress.setVisibility(View.GONE);
        // Pinned at the bottom centre, over the last rows of the list.
        addView(mMoreProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event, before the external listener hears it.
                checkLoadMore();
                if (mExternalOnScrollListener != null) {
                    mExternalOnScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mExternalOnScrollListener != null) {
                    mExternalOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    private static View createEmptyView(Context context) {
        LinearLayout empty = new LinearLayout(context);
        // These ids let callers find the icon and title through getEmptyView().findViewById.
        empty.setId(R.id.content);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.icon);
        empty.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setId(R.id.title);
        title.setGravity(Gravity.CENTER);
        empty.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return empty;
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager manager = mRecycler.getLayoutManager();
        if (mOnMoreListener == null || isLoadingMore || manager == null) {
            return;
        }
        int total = manager.getItemCount();
        int last = lastVisiblePosition(manager);
        // With total 50 and last visible 41, 50 - 41 = 9 is within 10, so one request goes out; an
        // empty list never triggers.
        if (total > 0 && total - last <= ITEM_LEFT_TO_LOAD_MORE) {
            isLoadingMore = true;
            showMoreProgress();
            mOnMoreListener.onMoreAsked(total, ITEM_LEFT_TO_LOAD_MORE, last);
        }
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager manager) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Passing null lets the manager allocate the array; the last visible item is the
            // highest across spans.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other manager counts the last item as visible, so any scroll can trigger a request.
        return manager.getItemCount() - 1;
    }

    protected void onDataChanged() {
        // Any data change ends the loading state, whether or not a new page arrived.
        isLoadingMore = false;
        hideMoreProgress();
        // The empty view shows while the adapter holds no rows.
        mEmpty.setVisibility(getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered so its later changes no longer reset this view's state.
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Setting an adapter ends the progress state; the empty view is not updated until the
        // first data change.
        mProgress.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public PtrFrameLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public View getEmptyView() {
        return mEmpty;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    /**
     * Holds a single listener, replacing any earlier one.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mExternalOnScrollListener = listener;
    }

    /**
     * Hides the list while it loads; showDataView or showRecycler brings it back.
     */
    public void showProgress() {
        // Hides the empty view too, so only the progress frame shows.
        hideRecycler();
        hideEmptyView();
        mProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    public void showRecycler() {
        hideProgress();
        mRecycler.setVisibility(View.VISIBLE);
    }

    public void hideRecycler() {
        mRecycler.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        mEmpty.setVisibility(View.GONE);
    }

    public void showMoreProgress() {
        mMoreProgress.setVisibility(View.VISIBLE);
    }

    public void hideMoreProgress() {
        mMoreProgress.setVisibility(View.GONE);
    }

    /**
     * Asks listener for more once the list scrolls to within max items of its end.
     */
    public void setupMoreListener(OnMoreListener listener, int max) {
        mOnMoreListener = listener;
        // The new distance applies to every later check, including those made through
        // setOnMoreListener.
        ITEM_LEFT_TO_LOAD_MORE = max;
    }

    /**
     * As setupMoreListener at the present distance, so that a subclass that keeps the listener to
     * attach it again after removeMoreListener keeps this one too.
     */
    public void setOnMoreListener(OnMoreListener listener) {
        setupMoreListener(listener, ITEM_LEFT_TO_LOAD_MORE);
    }

    public void removeMoreListener() {
        // checkLoadMore then returns early; isLoadingMore and the bottom spinner are left as they
        // are.
        mOnMoreListener = null;
    }

    /**
     * A pull-to-refresh frame whose content is the list it is built with.
     */
    static class RefreshLayout extends PtrFrameLayout {
        RefreshLayout(Context context, View content) {
            super(context);
            addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Records the list as the frame's content view.
            mContent = content;
        }
    }
}
