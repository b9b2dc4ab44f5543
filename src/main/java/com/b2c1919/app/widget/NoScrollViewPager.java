/*
 * A ViewPager whose interception of swipes can be switched off with setScroll. The public flag
 * starts true, so it acts as a normal pager until it is set false.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    public boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrolling is off, touches are not intercepted and go on to the child views. An
        // exception from the pager's own interception is printed and counted as not intercepted.
        if (isScroll)
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return false;
    }


}
