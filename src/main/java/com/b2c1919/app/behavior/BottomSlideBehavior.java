/*
 * Tracks vertical nested scrolls for one view in a CoordinatorLayout and moves the view down by
 * each scroll delta, clamped between 0 and the view's height. from() attaches the behavior and
 * stores the view; reset() needs that stored view to animate back to 0.
 */
package com.b2c1919.app.behavior;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Slides a bottom bar out of sight while the content scrolls up and back while it scrolls down;
 * reset brings it back at once.
 */
public class BottomSlideBehavior extends CoordinatorLayout.Behavior<View> {

    private View child;

    /**
     * The view must already carry CoordinatorLayout.LayoutParams; other params make the cast
     * throw.
     */
    public static BottomSlideBehavior from(View view) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        BottomSlideBehavior behavior = new BottomSlideBehavior();
        behavior.child = view;
        params.setBehavior(behavior);
        return behavior;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        // If the height is 120 and the translation is 100, dy 40 gives 140, clamped to 120, and dy
        // -150 clamps to 0. The consumed array is left untouched, so the scrolling content still
        // gets its full delta.
        float translation = Math.max(0, Math.min(child.getHeight(), child.getTranslationY() + dy));
        child.setTranslationY(translation);
    }

    public void reset() {
        if (child != null) {
            child.animate().translationY(0).setDuration(200).start();
        }
    }
}
