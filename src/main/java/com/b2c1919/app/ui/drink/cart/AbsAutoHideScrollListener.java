/*
 * Turns RecyclerView scroll deltas into hide and show callbacks. Movement toward the other
 * visibility state builds up until it passes the threshold, then onHide or onShow fires and the
 * count restarts. Scroll state changes reach onStateChanged only when the list enters idle or
 * dragging.
 */
package com.b2c1919.app.ui.drink.cart;

import android.support.v7.widget.RecyclerView;

public
abstract class AbsAutoHideScrollListener extends RecyclerView.OnScrollListener
{
    /**
     * Distance in dy units that must be strictly exceeded before visibility flips.
     */
    private static final int    scrollThreshold   = 20;
    private              int    scrolledDistance  = 0;
    private              boolean visible          = true;
    /**
     * -1 matches no RecyclerView state, so the first idle or dragging state is always reported.
     */
    private              int    lastScrollState   = -1;

    /**
     * Forces the shown state and fires onShow even when already visible, dropping any partial
     * distance.
     */
    public void reset()
    {
        visible = true;
        scrolledDistance = 0;
        onShow();
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        //neat trick to allow for the opposite.
        if ((visible && dy > 0) || (!visible && dy < 0))
        {
            // Only movement toward a flip counts: downward while visible, upward while hidden.
            // Movement back is ignored, not subtracted, so 15 down, 10 up, 10 down totals 25 and
            // hides.
            scrolledDistance += Math.abs(dy);
        }

        if (scrolledDistance > scrollThreshold && visible)
        {
            onHide();
            visible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance > scrollThreshold && !visible)
        {
            onShow();
            visible = true;
            scrolledDistance = 0;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);

        // Settling is never forwarded, and a repeated idle or dragging state is suppressed.
        if (RecyclerView.SCROLL_STATE_IDLE == newState && lastScrollState != newState)
        {
            onStateChanged(newState);
        } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState && lastScrollState != newState)
        {
            onStateChanged(newState);
        }

        lastScrollState = newState;
    }

    public abstract void onStateChanged(int status);

    public abstract void onHide();

    public abstract void onShow();

}
