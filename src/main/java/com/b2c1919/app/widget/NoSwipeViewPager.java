/*
 * A ViewPager that ignores swipe gestures until setPagingEnabled(true) is called, since paging
 * starts disabled.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSwipeViewPager extends ViewPager {
    /**
     * Read by both touch overrides. While false, the pager neither intercepts nor handles touches,
     * so a swipe cannot turn the page.
     */
    private boolean isSwipeEnabled = false;
    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return super.onInterceptHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false turns the gesture away instead of moving the pager.
        if (this.isSwipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An exception from the pager's own interception is printed and counted as not
        // intercepted.
        if (this.isSwipeEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.isSwipeEnabled = enabled;
    }
}
