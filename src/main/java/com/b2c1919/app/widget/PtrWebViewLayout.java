/*
 * Wraps a web view in a pull-to-refresh frame and, as the page scrolls, animates a separate header
 * bar plus a switch-depot label and a go-to-top button. onFinishInflate installs a loading header,
 * finds the web view and registers a scroll callback that reads the views stored by setHeader,
 * setSwitchDepot and setImgGoTop, so those setters must run before the first scroll.
 * setOnRefreshListener installs a handler that allows a pull only when the web view is at its top,
 * and forwards the refresh to the listener. The header's loading animation is started and stopped
 * by status changes, autoRefresh and completeRefresh. dispatchTouchEvent sends mostly horizontal
 * drags to the children instead of the pull logic.
 */
package com.b2c1919.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.home.home.HomeFragment;
import com.b2c1919.app.util.Utils;
import com.b2c1919.app.widget.webview.ObservableScrollViewCallbacks;
import com.b2c1919.app.widget.webview.ScrollState;
import com.b2c1919.app.widget.webview.X5WebView;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrWebViewLayout extends PtrFrameLayout {

    X5WebView mWebView;
    AnimationDrawable mAnimationDrawable;

    TextView tvSwitchDepot;
    ImageView imgGoTop;
    private float screenHeight;
    /**
     * Scroll distance in pixels over which the header transition completes: the header dimension
     * plus the status bar height.
     */
    private double headSize;

    public X5WebView getWebView() {
        return mWebView;
    }

    View mHeaderView;
    BaseActivity mActivity;
    Drawable mGradientDrawable;
    Drawable mDrawable;
    TextView tvLocation;
    View editContainer;
    int initTopMargin;
    int initLeftMargin;
    /**
     * How far the search box moves up once the transition ratio reaches 1.
     */
    int topTotalDistance;
    private int editLeftDistance;
    private int editRightDistance;
    private int locFinalWidth;
    /**
     * Caps the solid background's alpha at 0.7 of opaque: at ratio 1, 255 * 0.7 gives 178.
     */
    private static final double RATIO = 0.7;

    /**
     * Caches the header's views and pixel sizes that the scroll callback uses. It casts the
     * context to Activity, so this layout must be hosted directly in an Activity.
     */
    public void setHeader(View header) {
        mHeaderView = header;
        tvLocation = (TextView) mHeaderView.findViewById(R.id.tv_location);
        editContainer = mHeaderView.findViewById(R.id.id_container_search);
        //渐变透明
        mGradientDrawable = getResources().getDrawable(R.drawable.global_main_bg);
        mDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.base_color));
        int statusBarHeight = Utils.getStatusBarHeight((Activity) getContext());
        headSize = getContext().getResources().getDimensionPixelSize(R.dimen.global_head_size) + statusBarHeight;
        initTopMargin = statusBarHeight + getContext().getResources().getDimensionPixelOffset(R.dimen.home_search_height);
        topTotalDistance = com.biz.util.Utils.dip2px(getContext(), 42.0F);
        initLeftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.home_search_left_rignt_padding);
        editLeftDistance = com.biz.util.Utils.dip2px(getContext(), 70.0F);
        editRightDistance = com.biz.util.Utils.dip2px(getContext(), 40.0F);
        locFinalWidth = com.biz.util.Utils.dip2px(getContext(), 54.0F);

        // Places the search box at its unscrolled position, so it matches ratio 0 before any
        // scroll.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editContainer.getLayoutParams();
        lp.topMargin = initTopMargin;
        editContainer.setLayoutParams(lp);

    }

    public PtrWebViewLayout(Context context) {
        super(context);
    }

    public PtrWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PtrWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after the children are inflated, so the web view can be found by id. Close and minimum
     * loading times are set in milliseconds.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        super.setDurationToClose(100);
        super.setDurationToCloseHeader(200);

        super.setLoadingMinTime(100);
        if (getContext() instanceof BaseActivity) {
            mActivity = (BaseActivity) getContext();
        }
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        setHeaderView(View.inflate(getContext(), R.layout.base_header_loading, null));
        mWebView = (X5WebView) findViewById(R.id.view_webview);
        mAnimationDrawable = (AnimationDrawable) ((ImageView) getHeaderView().findViewById(R.id.image_view)).getDrawable();

        mWebView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {

            // Tracks whether the go-to-top button is hidden, so visibility is only set when the
            // threshold is crossed.
            private boolean isShow = true;

            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState scrollState) {
                setHeadView(scrollY);

                // Content height multiplied by the scale gives pixels, comparable with the view
                // height plus the scroll offset.
                float webViewContentHeight = mWebView.getContentHeight() * mWebView.getScale();
                float webViewCurrentHeight = mWebView.getHeight() + mWebView.getScrollY();
                if (scrollY <= 30) {
                    tvSwitchDepot.setVisibility(View.VISIBLE);
                } else {
                    tvSwitchDepot.setVisibility(View.INVISIBLE);
                }
                // The button shows once the bottom of the visible area passes two screen heights;
                // on a 1920 px screen that is past 3840 px.
                if (webViewCurrentHeight > screenHeight * 2) {
                    if (isShow) {
                        imgGoTop.setVisibility(VISIBLE);
                        isShow = false;
                    }
                } else {
                    if (!isShow) {
                        imgGoTop.setVisibility(INVISIBLE);
                        isShow = true;
                    }
                }
                // Near the bottom (within 10 px) an analytics hit is sent on every scroll
                // callback, not just once.
                if (webViewContentHeight - webViewCurrentHeight < 10) {
                    AppAnalyticsUtil.customerHit(mActivity.getString(R.string.analytics_key_HomeFragment),
                            0L, HomeFragment.class.getSimpleName(), null);
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }

            // The ratio is scrollY / headSize, clamped at 1. With headSize 200 and scrollY 100 it
            // is 0.5; at scrollY 300 it stays 1.
            private void setHeadView(int scrollY) {
                double ratio = scrollY * 1.0 / headSize;
                if (ratio > 1) {
                    ratio = 1;
                }
                setBackground(ratio);
                setEditView(ratio);
                setLocationView(ratio);
            }

            private void setLocationView(double ratio) {
                ViewGroup.LayoutParams locationLp = tvLocation.getLayoutParams();
                // From ratio 0.8 the location label gets a fixed width and drops its right
                // drawable. Below 0.8 it wraps its content and shows the dot drawable again.
                if (ratio >= 0.8) {
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    locationLp.width = locFinalWidth;
                } else {
                    locationLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_base_dot, 0);
                }
                tvLocation.setLayoutParams(locationLp);
            }

            private void setEditView(double ratio) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editContainer.getLayoutParams();
                // At ratio 0.5 the top margin shrinks by 21 dp, the left margin grows by 35 dp and
                // the right margin by 20 dp. Both side margins start from the same padding value.
                lp.topMargin = initTopMargin - ((int) (topTotalDistance * ratio));
                lp.leftMargin = initLeftMargin + (int) (editLeftDistance * ratio);
                lp.rightMargin = initLeftMargin + (int) (editRightDistance * ratio);
                editContainer.setLayoutParams(lp);
            }

            private void setBackground(double ratio) {
                // Up to ratio 0.15 the gradient fades from alpha 255 to 216 (255 * 0.85). Above
                // that the solid colour is used at 255 * ratio * 0.7, so at 0.16 the alpha jumps
                // down to 28.
                if (ratio <= 0.15) {
                    mGradientDrawable.setAlpha((int) (255 * (1 - ratio)));
                    mHeaderView.setBackground(mGradientDrawable);
                } else {
                    mDrawable.setAlpha((int) (255 * ratio * RATIO));
                    mHeaderView.setBackground(mDrawable);
                }
            }
        });
    }

    @Override
    protected void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        super.onPositionChange(isUnderTouch, status, mPtrIndicator);
        // 2: prepare, 3: loading, 1: init, 4: complete
        switch (status) {
            case PtrFrameLayout.PTR_STATUS_PREPARE:
                mAnimationDrawable.start();
                break;
            case PtrFrameLayout.PTR_STATUS_LOADING:
                break;
            case PtrFrameLayout.PTR_STATUS_INIT:
                mAnimationDrawable.stop();
                break;
            case PtrFrameLayout.PTR_STATUS_COMPLETE:
            default:
                mAnimationDrawable.stop();
                break;
        }
    }

    public void setSwitchDepot(TextView switchDepot) {
        this.tvSwitchDepot = switchDepot;
    }

    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;

    /**
     * The stored listener is invoked from onRefreshBegin, so it must not be null when a pull or
     * autoRefresh fires.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mOnRefreshListener = listener;
        setPtrHandler(new PtrHandler() {

            // Only the web view's own scroll offset counts, so a pull is allowed exactly when
            // scrollY is 0.
            public boolean canChildScrollUp(View content) {
                return mWebView.getScrollY() > 0;
            }


            public boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
                return !canChildScrollUp(content);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mOnRefreshListener.onRefresh();
            }
        });
    }

    /**
     * TOUCH_DRAG_LAYOUT marks a gesture already judged horizontal. It lasts until the next down or
     * up event.
     */
    static final int TOUCH_IDLE = 0, TOUCH_DRAG_LAYOUT = 1;

    float downX, downY;
    int scrollMode;

    /**
     * On down, the raw start point is recorded and the mode reset. Once a move is judged
     * horizontal, every later move goes through dispatchTouchEventSupper and skips the
     * pull-to-refresh handling in super.dispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_DOWN) {//按下的时候
            downX = e.getRawX();
            downY = e.getRawY();
            scrollMode = TOUCH_IDLE;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {//移动的时候
            if (scrollMode == TOUCH_DRAG_LAYOUT) {
                super.dispatchTouchEventSupper(e);//child view handle the event
                return true;
            }
            float diffX = downX - e.getRawX();
            float diffY = Math.abs(downY - e.getRawY());
            // A move counts as horizontal when half the horizontal distance exceeds the vertical
            // distance. A 40 px by 15 px move qualifies (20 > 15); a 40 px by 25 px move does not
            // and falls through.
            if (Math.abs(diffX) * 0.5 > diffY) {
                super.dispatchTouchEventSupper(e);//child view handle the event

                scrollMode = TOUCH_DRAG_LAYOUT;
                return true;
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            scrollMode = TOUCH_IDLE;
        }
        return super.dispatchTouchEvent(e);
    }

    public void setImgGoTop(ImageView imgGoTop) {
        this.imgGoTop = imgGoTop;
    }

    public AnimationDrawable getAnimationDrawable() {
        return mAnimationDrawable;
    }

    /**
     * Ends the refresh in the frame, then stops the header animation, which may still be running
     * when the status does not change.
     */
    public void completeRefresh() {
        refreshComplete();
        getAnimationDrawable().stop();
    }

    /**
     * Starts the animation before the frame begins its automatic refresh, so it runs from the
     * start of the programmatic pull.
     */
    @Override
    public void autoRefresh(boolean atOnce, int duration) {
        getAnimationDrawable().start();
        super.autoRefresh(atOnce, duration);
    }

    @Override
    public void autoRefresh() {
        getAnimationDrawable().start();
        super.autoRefresh();
    }
}
