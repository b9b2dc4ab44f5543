/*
 * onFinishInflate takes the first two children as the pages, onMeasure gives each the full size of
 * the layout, and onLayout stacks the second page directly below the first at the offset held in
 * firstTop. Interception hands a vertical gesture to a ViewDragHelper only when the visible page's
 * content cannot scroll any further that way. DragCallback then clamps the dragged page, moves the
 * other page to stay joined to it, and settles both on a page when the finger lifts. Once the
 * helper goes idle, onSettled compares firstTop with the page bounds, flips showingNext and tells
 * the listener.
 */
package com.b2c1919.app.widget.dragview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages above each other: dragging the first page up once its content is scrolled to the end
 * brings the second page in; dragging the second page down at its start goes back. The listener
 * hears which page has come to rest.
 */
public class DragLayout extends ViewGroup {

    /**
     * onSettled calls these only when the page at rest differs from the one shown before, not on
     * every settle.
     */
    public interface ShowNextPageNotifier {
        void onDragNext();

        void onDragPrevious();
    }

    /**
     * Fling speed in pixels per second; above it the release direction alone picks the target
     * page.
     */
    private static final int VELOCITY_THRESHOLD = 1000;
    private final ViewDragHelper dragHelper;
    private View firstPage;
    private View secondPage;
    private int pageHeight;
    /**
     * Offset of the first page's top: 0 while it shows, -pageHeight while the second page shows,
     * with the second page kept pageHeight below it.
     */
    private int firstTop;
    /**
     * Decides which page a drag captures and which direction of movement starts one.
     */
    private boolean showingNext;
    private float downY;
    private ShowNextPageNotifier nextPageListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0f leaves the helper's normal touch slop unchanged.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    /**
     * Back to the first page.
     */
    public void goTop() {
        // smoothSlideViewTo returns true only when the page must move; computeScroll then advances
        // the slide frame by frame until the helper goes idle.
        if (firstPage != null && dragHelper.smoothSlideViewTo(firstPage, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only these two children take part; with fewer than two, onInterceptTouchEvent never
        // starts a drag.
        firstPage = getChildAt(0);
        secondPage = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each page is forced to exactly the layout's size, so one page fills the view.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // firstTop survives a relayout, so the page that was showing stays in place.
        pageHeight = b - t;
        if (firstPage != null) {
            // With a height of 800 and firstTop -800, the first page sits at -800..0 and the
            // second page at 0..800.
            firstPage.layout(0, firstTop, r - l, firstTop + pageHeight);
        }
        if (secondPage != null) {
            secondPage.layout(0, firstTop + pageHeight, r - l, firstTop + 2 * pageHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (firstPage == null || secondPage == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Feeds the down event to the helper so it has the gesture's starting point for
            // tracking.
            dragHelper.processTouchEvent(ev);
            // Returning false lets the children receive the down event, so they can still scroll
            // and take taps.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // A negative dy means the finger moved up; the first page is dragged only once its
            // content cannot scroll further down.
            boolean dragUp = !showingNext && dy < -dragHelper.getTouchSlop() && !canScroll(firstPage, 1);
            boolean dragDown = showingNext && dy > dragHelper.getTouchSlop() && !canScroll(secondPage, -1);
            if (dragUp || dragDown) {
                // After capture, onTouchEvent receives the rest of the gesture and feeds it to the
                // helper.
                dragHelper.captureChildView(showingNext ? secondPage : firstPage, ev.getPointerId(0));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here once a drag has been
        // intercepted.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Also checks every visible descendant, so a scrolling list nested inside a page still blocks
     * the drag until it reaches its end.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onSettled() {
        // Positions strictly between -pageHeight and 0 change nothing; the page changes only when
        // a settle ends exactly on a bound.
        boolean next = firstTop <= -pageHeight;
        boolean previous = firstTop >= 0;
        if (next && !showingNext) {
            showingNext = true;
            if (nextPageListener != null) {
                nextPageListener.onDragNext();
            }
        } else if (previous && showingNext) {
            showingNext = false;
            if (nextPageListener != null) {
                nextPageListener.onDragPrevious();
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == firstPage || child == secondPage;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range lets the helper drag vertically, and it uses the range to time the
            // settle.
            return pageHeight;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (child == firstPage) {
                // Both clamps keep firstTop within [-pageHeight, 0], whichever page is dragged.
                return Math.max(-pageHeight, Math.min(0, top));
            }
            return Math.max(0, Math.min(pageHeight, top));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The second page's top is converted to the first page's offset before the other page
            // is moved by the difference.
            firstTop = changedView == firstPage ? top : top - pageHeight;
            if (changedView == firstPage) {
                secondPage.offsetTopAndBottom(firstTop + pageHeight - secondPage.getTop());
            } else {
                firstPage.offsetTopAndBottom(firstTop - firstPage.getTop());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean toNext;
            // An upward fling (negative yvel) goes to the next page; otherwise the drag must pass
            // halfway, e.g. a page height of 800 needs firstTop below -400.
            if (Math.abs(yvel) > VELOCITY_THRESHOLD) {
                toNext = yvel < 0;
            } else {
                toNext = firstTop < -pageHeight / 2;
            }
            // The target is given in the released page's own coordinates: the first page rests at
            // -pageHeight or 0, the second at 0 or pageHeight.
            int finalTop = releasedChild == firstPage ? (toNext ? -pageHeight : 0) : (toNext ? 0 : pageHeight);
            if (dragHelper.settleCapturedViewAt(0, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Idle comes both after a settle animation and after goTop's slide, so both paths
            // update showingNext.
            if (state == ViewDragHelper.STATE_IDLE) {
                onSettled();
            }
        }
    }
}
