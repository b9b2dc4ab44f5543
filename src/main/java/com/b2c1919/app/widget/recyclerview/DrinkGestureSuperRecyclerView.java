/*
 * Pull-to-refresh list widget around a vertical RecyclerView that switches among progress, data
 * and empty views and decides, page by page, whether load-more stays attached. Every touch event
 * goes through a gesture detector before normal dispatch. An upward drag that reaches the bottom
 * fires OnVerticalScrollListener when no refresh or load-more is running and the grandparent sits
 * 98dp from its top; isScroll then blocks further calls until a refresh begins or setScroll clears
 * it. When offline, the empty view shows a fixed icon and title; once back online it restores the
 * ids stored by setEmptyImageView and setEmptyTitleText. onFinishInflate must run first, since it
 * looks up the empty view's children and installs the layout manager the other methods cast to.
 */
package com.b2c1919.app.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import com.b2c1919.app.R;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.util.Utils;
import com.biz.widget.recyclerview.OnMoreListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class DrinkGestureSuperRecyclerView extends BaseRecyclerView {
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
    /**
     * Expected top of the enclosing ViewPager, compared for exact equality in
     * setOnRefreshListener2; it stays 0 unless a caller sets it.
     */
    public int TOP;
    private ImageView emptyImageView;
    /**
     * Last drawable id given to setEmptyImageView; 0 means none, and setEmptyNoConnect then has
     * nothing to restore.
     */
    @DrawableRes
    private int mResId;
    /**
     * Last string id given to setEmptyTitleText, restored by setEmptyNoConnect under the same
     * rule.
     */
    @StringRes
    private int mStringResId;
    public interface OnVerticalScrollListener {
        void onScroll();

    }

    public DrinkGestureSuperRecyclerView(Context context) {
        this(context, null);
    }

    public DrinkGestureSuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkGestureSuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetectorCompat = new GestureDetectorCompat(context, new GestureListener());
    }

    /**
     * Passing 0 removes CENTER_IN_PARENT, so the spinner is centred horizontally and sits
     * topMargin pixels below the top instead of in the middle; the progress view's layout params
     * must be RelativeLayout params or the cast fails.
     */
    public void setProgressMargin(int topMargin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = topMargin;
        mProgressView.setLayoutParams(lp);
    }

    /**
     * Hides the empty view only when an empty layout id is set, and skips the centre spinner while
     * the pull header is already refreshing, so two indicators never show at once.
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
     * Ends every loading indicator first, then chooses by item count: no adapter or 0 items shows
     * the empty view and hides the list.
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
    /**
     * Runs the base behaviour, then adjusts the empty icon and title to the current network state.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        setEmptyNoConnect();
    }

    /**
     * Offline, overwrites icon and title with fixed resources. Online, restores the stored ids
     * only while the title still equals that fixed string, so a title set while connected is kept.
     * For example, with mStringResId still 0 nothing restores the title and the fixed text stays.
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
        // Page size for load-more, set after the base setup has run; the setLoadCount methods
        // compare page sizes against it.
        ITEM_LEFT_TO_LOAD_MORE = 30;
        if (getEmptyView() != null) {
            emptyTitleText = (TextView) getEmptyView().findViewById(R.id.title);
            emptyImageView = (ImageView) getEmptyView().findViewById(R.id.icon);
            // The icon must sit in a LinearLayout; the negative 90dp top margin lifts it upward
            // inside the empty view.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyImageView.getLayoutParams();
            lp.topMargin = -Utils.dip2px(90);
            emptyImageView.setLayoutParams(lp);
        }

        RecyclerView list = getRecyclerView();
        if (list != null) {
            // setOnRefreshListener2 casts the layout manager to LinearLayoutManager, so replacing
            // it with another type breaks that check.
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext());
            list.setLayoutManager(verticalLayoutManager);
            list.setHasFixedSize(true);
            // Custom refresh header; checkCanDoRefresh later looks up its animated image by id.
            mPtrLayout.setHeaderView(View.inflate(getContext(), 2130969001,null));
            list.setHorizontalFadingEdgeEnabled(false);
            list.setVerticalFadingEdgeEnabled(false);
            list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
    /**
     * Each call replaces the handler, so only the latest listener and rule apply; starting a
     * refresh clears isScroll so the bottom-swipe callback can fire again.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isScroll = false;
                DrinkGestureSuperRecyclerView.this.mOnRefreshListener.onRefresh();
            }
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Restarts the header's frame animation whenever the frame asks whether a refresh
                // may start, then keeps the library's default rule; the view under that id must
                // hold an AnimationDrawable.
                ImageView iv = (ImageView) header.findViewById(2131821686);
                ((AnimationDrawable) iv.getDrawable()).start();//开始动画
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
    }
    /**
     * Stricter variant: the default check must pass, item 0 must be laid out and be the first
     * visible position, and the grandparent ViewPager's top must equal TOP.
     */
    public void setOnRefreshListener2(SwipeRefreshLayout.OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isScroll = false;
                DrinkGestureSuperRecyclerView.this.mOnRefreshListener.onRefresh();
            }
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                ImageView iv = (ImageView) header.findViewById(2131821686);
                ((AnimationDrawable) iv.getDrawable()).start();//开始动画
                boolean result=super.checkCanDoRefresh(frame, content, header);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecycler.getLayoutManager();
                boolean isTop;
                // With no children laid out the list counts as at the top, so refresh is allowed
                // without consulting the default check.
                if (linearLayoutManager.getChildCount() == 0) {
                    isTop = true;
                } else {
                    View firstVisibleChild = linearLayoutManager.findViewByPosition(0);
                    int firstVisiblePosition =  linearLayoutManager.findFirstVisibleItemPosition();
                    // Requires the grandparent to be a ViewPager; if its top differs from TOP by
                    // even one pixel, refresh is refused.
                    ViewPager viewPager= (ViewPager) getParent().getParent();
                    int top=viewPager.getTop();
                    isTop = result&&firstVisibleChild != null && firstVisiblePosition == 0&&top==TOP;
                }

                return isTop;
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
     * Keeps the listener so the setLoadCount methods can attach it again after removeMoreListener
     * has dropped it.
     */
    @Override
    public void setupMoreListener(OnMoreListener listener, int max) {
        mOnLoadMoreListener = listener;
        super.setupMoreListener(listener, max);
    }

    /**
     * Stores the id so setEmptyNoConnect can restore the title after the network comes back.
     */
    public void setEmptyTitleText(@StringRes int id) {
        emptyTitleText.setText(id);
        mStringResId=id;
    }
    /**
     * Stores the id so setEmptyNoConnect can restore the icon.
     */
    public void setEmptyImageView(@DrawableRes int id) {
        emptyImageView.setImageResource(id);
        mResId=id;
    }

    /**
     * Only a page of exactly 30 re-attaches load-more; any other count, such as 12, ends the
     * refresh, detaches load-more and hides its spinner.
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
     * A null page only detaches load-more and leaves the refresh and spinner as they are; size 30
     * keeps paging, while 0 or 31 stops it.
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
     * Stops paging only on a null or empty page; even a single item keeps load-more attached.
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
     * Allows a margin of two: with page size 30, a page of 28 or more keeps paging and 27 or fewer
     * stops it.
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
     * Feeds the detector first and ignores its result, so the list and its children still receive
     * every event.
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
            int action = e2.getAction();
            if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
            // The callback fires only when this grandparent's top equals exactly 98dp in pixels.
            View parent= (View) getParent().getParent();
            float top=parent.getTop();

            // distanceY is the previous position minus the current one, so a positive value means
            // the finger moved up. For example, distanceY 20 and distanceX 8 give 10 > 8 and pass;
            // distanceX 15 fails.
            if (distanceY > 0 && distanceY * 0.5 > distanceX) {
                //向上滑动
                if (!isLoadingMore &&
                        !isScroll &&
                        mOnVerticalScrollListener != null &&
                        isSlideToBottom() &&
                        !mPtrLayout.isRefreshing()&&
                        top==Utils.dip2px(getContext(),98)&&
                        mOnMoreListener == null) {
                    // Set before the callback so later move events skip it until isScroll is
                    // cleared.
                    isScroll = true;
                    mOnVerticalScrollListener.onScroll();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * At the bottom when the visible extent plus the scroll offset reaches the total range, for
     * example 800 + 1200 >= 2000; with no RecyclerView it returns false.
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
