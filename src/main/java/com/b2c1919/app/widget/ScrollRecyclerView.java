/*
 * A RecyclerView whose onInterceptTouchEvent always returns false, so a gesture goes to the child
 * it starts on and the list scrolls only from events no child consumes.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 从不拦截触摸事件，全部交给子View处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
