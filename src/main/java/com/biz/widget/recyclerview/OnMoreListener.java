package com.biz.widget.recyclerview;

/**
 * Told when a list is scrolled close enough to its end to load more.
 */
public interface OnMoreListener {

    /**
     * @param overallItemsCount      items in the list
     * @param itemsBeforeMore        how far from the end loading starts
     * @param maxLastVisiblePosition the last visible position
     */
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
