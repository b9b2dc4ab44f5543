/*
 * Pull-to-refresh list widget around a vertical RecyclerView that switches among progress, data
 * and empty views and decides, page by page, whether load-more stays attached. Touch events pass
 * through a gesture detector before normal dispatch. A mostly vertical drag that reaches the list
 * bottom fires OnVerticalScrollListener when no swipe refresh is running and no more-listener is
 * set; isScroll blocks repeat calls until a refresh begins or setScroll clears it. When offline,
 * the empty view shows a fixed icon and title; the stored ids are restored once the network
 * returns. onFinishInflate must run first, since it finds the empty view's children.
 */
package com.b2c1919.app.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import com.b2c1919.app.R;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.util.Utils;
import com.biz.widget.recyclerview.OnMoreListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class GestureSuperRecyclerView extends BaseRecyclerView {
    private GestureDetectorCompat mGestureDetectorCompat;
    private OnVerticalScrollListener mOnVerticalScrollListener;
    protected OnMoreListener mOnLoadMoreListener;
    protected SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    /**
     * One-shot guard for the vertical-scroll callback: set when it fires, cleared when a pull
     * refresh begins or by setScroll.
     */
    boolean isScroll;
    private TextView emptyTitleText;
    public int TOP;
    private ImageView emptyImageView;
    /**
     * Drawable id last given to setEmptyImageView; 0 means none to restore. mStringResId follows
     * the same rule for the title.
     */
    @DrawableRes
    private int mResId;
    @StringRes
    private int mStringResId;
    public interface OnVerticalScrollListener {
        void onScroll();

    }

    public GestureSuperRecyclerView(Context context) {
        this(context, null);
    }

    public GestureSuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureSuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetectorCompat = new GestureDetectorCompat(context, new GestureListener());
    }

    /**
     * Hides the empty view only when an empty layout id is set, and skips the spinner while the
     * pull header is refreshing.
     */
    public void showProgressView() {
        if (mEmptyId != 0) {
            mEmpty.setVisibility(View.INVISIBLE);
        }
        if (!mPtrLayout.isRefreshing()) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends all loading indicators, then shows the list only if an adapter with at least one item
     * is set; otherwise it shows the empty view.
     */
    public void showDataView() {
        hideMoreProgress();
        refreshComplete();
        hideProgress();
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            hideEmptyView();
            mRecycler.setVisibility(View.VISIBLE);
        } else {
            showEmptyView();
            hideRecycler();
        }
    }
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        setEmptyNoConnect();
    }

    /**
     * Offline, applies a fixed icon and title. Online, puts the stored ids back only while the
     * title still equals that fixed string, so a title chosen while connected survives; with a
     * stored id of 0 the fixed value stays.
     */
    public void setEmptyNoConnect() {
        if(Utils.isNetworkConnected(getContext())){
            if(mResId>0&&!TextUtils.isEmpty(emptyTitleText.getText())&&getContext().getString(2131363022).equals(emptyTitleText.getText())){
                setEmptyImageView(mResId);
            }
            if(mStringResId>0&&!TextUtils.isEmpty(emptyTitleText.getText())&&getContext().getString(2131363022).equals(emptyTitleText.getText())){
                setEmptyTitleText(mStringResId);
            }
        }else{
            emptyImageView.setImageResource(2130838731);
            emptyTitleText.setText(2131363022);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Page size of 30 that the setLoadCount methods compare incoming pages against.
        ITEM_LEFT_TO_LOAD_MORE = 30;
        if (getEmptyView() != null) {
            emptyTitleText = (TextView) getEmptyView().findViewById(R.id.title);
            emptyImageView = (ImageView) getEmptyView().findViewById(R.id.icon);
            // The icon's parent must be a LinearLayout; the negative 90dp margin shifts the icon
            // upward.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyImageView.getLayoutParams();
            lp.topMargin = -Utils.dip2px(90);
            emptyImageView.setLayoutParams(lp);
        }

        RecyclerView list = getRecyclerView();
        if (list != null) {
            // Vertical list; also installs the custom header whose image checkCanDoRefresh
            // animates.
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext());
            list.setLayoutManager(verticalLayoutManager);
            list.setHasFixedSize(true);
            mPtrLayout.setHeaderView(View.inflate(getContext(), 2130969001,null));
            list.setHorizontalFadingEdgeEnabled(false);
            list.setVerticalFadingEdgeEnabled(false);
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
    /**
     * Each call replaces the handler, so only the latest listener is used; refresh start clears
     * isScroll so the bottom-swipe callback can fire again.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isScroll = false;
                GestureSuperRecyclerView.this.mOnRefreshListener.onRefresh();
            }
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Restarts the header's frame animation each time the frame checks whether refresh
                // may begin, then defers to the library's default rule.
                ImageView iv = (ImageView) header.findViewById(2131821686);
                ((AnimationDrawable) iv.getDrawable()).start();//开始动画
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setScrollBarStyle(int style) {
        super.setScrollBarStyle(style);
    }

    public void refreshComplete() {
        mPtrLayout.refreshComplete();
    }
    /**
     * Kept so the setLoadCount methods can re-attach load-more after removing it.
     */
    @Override
    public void setupMoreListener(OnMoreListener listener, int max) {
        mOnLoadMoreListener = listener;
        super.setupMoreListener(listener, max);
    }

    /**
     * Stores the id for setEmptyNoConnect to restore later.
     */
    public void setEmptyTitleText(@StringRes int id) {
        emptyTitleText.setText(id);
        mStringResId=id;
    }
    public void setEmptyImageView(@DrawableRes int id) {
        emptyImageView.setImageResource(id);
        mResId=id;
    }

    /**
     * Exactly 30 keeps load-more attached; any other count, such as 12, ends the refresh, detaches
     * load-more and hides its spinner.
     */
    public void setLoadCount(int loadCount) {
        if (loadCount != ITEM_LEFT_TO_LOAD_MORE) {
            refreshComplete();
            removeMoreListener();
            hideMoreProgress();
        } else {
            setOnMoreListener(mOnLoadMoreListener);
        }
    }
    public void setLoadCount(boolean loadCount) {
        if (!loadCount) {
            refreshComplete();
            removeMoreListener();
            hideMoreProgress();
        } else {
            setOnMoreListener(mOnLoadMoreListener);
        }
    }

    /**
     * A null page only detaches load-more; size 30 keeps paging, and any other size stops it and
     * clears the indicators.
     */
    public void setLoadCount(List<?> data) {
        if (data == null) {
            removeMoreListener();
        } else if (data.size() != ITEM_LEFT_TO_LOAD_MORE) {
            refreshComplete();
            removeMoreListener();
            hideMoreProgress();
        } else {
            setOnMoreListener(mOnLoadMoreListener);
        }
    }

    public void stopLoadMore() {
        refreshComplete();
        removeMoreListener();
        hideMoreProgress();
    }
    /**
     * Stops paging only for a null or empty page; one or more items keeps load-more on.
     */
    public void setLoadCountHideMore(List<?> data) {
        if (data == null || data.size() == 0) {
            refreshComplete();
            removeMoreListener();
            hideMoreProgress();
        } else {
            setOnMoreListener(mOnLoadMoreListener);
        }
    }
    /**
     * Margin of two: with a page size of 30, 28 or more items keep paging and 27 or fewer stop it.
     */
    public void setLoadNearbyMaxCount(List<?> data) {
        if (data != null && data.size() >= ITEM_LEFT_TO_LOAD_MORE -2) {
            setOnMoreListener(mOnLoadMoreListener);
        } else {
            refreshComplete();
            removeMoreListener();
            hideMoreProgress();
        }
    }
    /**
     * The detector's result is ignored, so the list still gets every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetectorCompat.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    public void setOnVerticalScrollListener(OnVerticalScrollListener listener) {
        mOnVerticalScrollListener = listener;
    }
    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }
    public boolean isScroll(){
        return this.isScroll;
    }
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // There is no sign check on distanceY. For example, distanceY 20 and distanceX 8 give
            // 10 > 8 and pass, and distanceY -10 with distanceX -30 also passes, since -5 > -30.
            if (distanceY * 0.5 > distanceX) {
                //向上滑动
                if (!getSwipeToRefresh().isRefreshing()&&
                        mOnMoreListener == null &&
                        !isScroll &&
                        mOnVerticalScrollListener != null &&
                        isSlideToBottom()) {
                    // Blocks further callbacks until a refresh or setScroll clears the flag.
                    isScroll = true;
                    mOnVerticalScrollListener.onScroll();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * At the bottom once the extent plus the offset reaches the range, for example 800 + 1200 >=
     * 2000; with no RecyclerView it returns false.
     */
    protected boolean isSlideToBottom() {
        RecyclerView recyclerView=getRecyclerView();
        if (recyclerView != null
                && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
                .computeVerticalScrollRange())) {
            return true;
        } else {
            return false;
        }
    }

}
