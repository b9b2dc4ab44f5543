package com.b2c1919.app.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.b2c1919.app.R;

/**
 * A CoordinatorLayout whose floating coupon button (id drink_coupon) can slide mostly out past the
 * right edge while the list scrolls, and back in afterwards.
 */
public class TouchCoordinatorLayout extends CoordinatorLayout {

    public TouchCoordinatorLayout(Context context) {
        this(context, null);
    }

    public TouchCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideDragView() {
        View dragView = findViewById(R.id.drink_coupon);
        if (dragView != null) {
            dragView.animate().translationX(dragView.getWidth() * 0.6f).alpha(0.5f).setDuration(300).start();
        }
    }

    public void showDragView() {
        View dragView = findViewById(R.id.drink_coupon);
        if (dragView != null) {
            dragView.animate().translationX(0f).alpha(1f).setDuration(300).start();
        }
    }
}
