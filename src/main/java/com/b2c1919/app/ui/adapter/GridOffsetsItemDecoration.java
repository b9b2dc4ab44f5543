/*
 * Computes the spacing around each cell of a grid RecyclerView. getItemOffsets reads the span
 * count from the layout manager and the item count from the adapter. It asks four position tests
 * whether the item sits in the first or last row or column, then builds the offset rectangle in
 * stages, and later stages can overwrite earlier ones. Spacing is either the two fixed fields or,
 * once any SpacingProvider is registered, a value looked up by the item's view type.
 * createDefaultDecoration bundles one ready-made configuration.
 */
package com.b2c1919.app.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;

import com.biz.util.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Source-only marker put on int parameters that take VERTICAL or HORIZONTAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Orientation {
    }

    public static final int VERTICAL = 0;

    public static final int HORIZONTAL = 1;

    private boolean includeEdge;

    // item spacing
    private int verticalSpacing;
    private int horizontalSpacing;

    @Orientation
    private int orientation;

    // 奇数行展示样式处理
    private int startIndex = 0;

    private boolean removeEdgeSpacing;
    private boolean evenSpacing;

    /**
     * Keyed by adapter view type. Once one entry exists, the fixed spacing fields are no longer
     * used for any item.
     */
    private final SparseArray<SpacingProvider> spacingProviders = new SparseArray<>();

    public interface SpacingProvider {
        int getWidth(RecyclerView parent, final int position);
        int getHeight(RecyclerView parent, final int position);
    }

    /**
     * A second call with the same key replaces the earlier provider.
     */
    public void addSpacingProvider(final int key, SpacingProvider spacingProvider) {
        spacingProviders.put(key, spacingProvider);
    }

    /**
     * 默认参数
     * @param orientation
     */
    public GridOffsetsItemDecoration(@Orientation int orientation) {
        // Even spacing and edge removal both start on, so callers only set the spacings.
        setOrientation(orientation);
        this.removeEdgeSpacing = true;
        this.evenSpacing = true;
    }

    public void setOrientation(@Orientation int orientation) {
        this.orientation = orientation;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        // This overwrites any earlier setStartIndex value, so call setStartIndex after this if
        // both are used.
        startIndex = this.includeEdge ? 1 : 0;
    }

    public void setStartIndex(int startIndex) {
        // A value of 3 becomes 1. A negative value keeps its sign, so -1 stays -1, and no
        // remainder of a non-negative position equals it.
        this.startIndex = startIndex % 2;
    }

    public void setEvenSpacing(boolean evenSpacing) {
        this.evenSpacing = evenSpacing;
    }

    public void setRemoveEdgeSpacing(boolean removeEdgeSpacing) {
        this.removeEdgeSpacing = removeEdgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Throws UnsupportedOperationException unless the layout manager is a grid or staggered
        // grid. The adapter must also be set before layout.
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        int horizontalSpacing = getHorizontalSpacing(parent, view);
        int verticalSpacing = getVerticalSpacing(parent, view);

        boolean isFirstRow = isFirstRow(itemPosition, spanCount, childCount);
        boolean isLastRow = isLastRow(itemPosition, spanCount, childCount);
        boolean isFirstColumn = isFirstColumn(itemPosition, spanCount, childCount);
        boolean isLastColumn = isLastColumn(itemPosition, spanCount, childCount);

        // Starting value: no left or top offset, right and bottom set to the spacings.
        outRect.set(0, 0, horizontalSpacing, verticalSpacing);

        // 最后一项需要 bottom
        outRect.bottom = orientation == HORIZONTAL || !isLastRow ? verticalSpacing : 0;
        // 最后一项需要 right
        outRect.right = orientation == VERTICAL || !isLastColumn ? horizontalSpacing : 0;

        // When on, this block resets all four sides. Example: VERTICAL, 2 spans, 5 items,
        // horizontal spacing 16. Position 0 counts as first column (0 < 5 - 1), so its right is 8;
        // it is not last column, so its left is 16. Position 4 gets right 16 and left 8.
        if (evenSpacing) {
            outRect.top = isFirstRow ? verticalSpacing : 0;
            if(isFirstColumn) {
                outRect.right = horizontalSpacing/2;
            } else {
                outRect.right = horizontalSpacing;
            }
            if(isLastColumn) {
                outRect.left = horizontalSpacing/2;
            } else {
                outRect.left = horizontalSpacing;
            }
            outRect.bottom = verticalSpacing;
        }

        // Only runs when edge removal is turned off, and then zeroes the bottom of last-row items
        // (HORIZONTAL) or the right of last-column items (VERTICAL).
        if (!removeEdgeSpacing) {
            if (orientation == HORIZONTAL && isLastRow) {
                outRect.bottom = 0;
            } else if (orientation == VERTICAL && isLastColumn) {
                outRect.right = 0;
            }
        }


    }

    /**
     * Returns the fixed field when no providers exist. Otherwise it takes the value from the
     * provider's getHeight for the item's view type, or 0 when that type has no provider.
     */
    private int getHorizontalSpacing(RecyclerView parent, View view) {
        int spacing = 0;
        if (spacingProviders.size() == 0) {
            spacing = horizontalSpacing;
        } else {
            final int childPosition = parent.getChildAdapterPosition(view);
            final int type = parent.getAdapter().getItemViewType(childPosition);
            final SpacingProvider spacingProvider = spacingProviders.get(type);
            if (spacingProvider != null) {
                spacing = spacingProvider.getHeight(parent, childPosition);
            }
        }
        return spacing;
    }

    /**
     * Mirrors the method above, but reads the provider's getWidth.
     */
    private int getVerticalSpacing(RecyclerView parent, View view) {
        int spacing = 0;
        if (spacingProviders.size() == 0) {
            spacing = verticalSpacing;
        } else {
            final int childPosition = parent.getChildAdapterPosition(view);
            final int type = parent.getAdapter().getItemViewType(childPosition);
            final SpacingProvider spacingProvider = spacingProviders.get(type);
            if (spacingProvider != null) {
                spacing = spacingProvider.getWidth(parent, childPosition);
            }
        }
        return spacing;
    }

    private boolean isFirstColumn(int itemPosition, int spanCount, int childCount) {
        boolean isFirst = true;
        if (orientation == HORIZONTAL) {
            // first column
            isFirst = itemPosition % spanCount == startIndex;
        } else {
            // first column
            int remainder = childCount % spanCount;
            // Marks every item before the last partial or full group. Example: 7 items, 3 spans,
            // remainder 1, so positions 0 to 5 are true.
            isFirst = itemPosition < (childCount - (remainder != 0 ? remainder : spanCount));
        }

        return isFirst;
    }

    private boolean isLastColumn(int itemPosition, int spanCount, int childCount) {
        boolean isLast = true;
        if (orientation == HORIZONTAL) {
            // last column
            isLast = (itemPosition + 1) % spanCount == startIndex;
        } else {
            // last column
            int remainder = childCount % spanCount;
            // The complement of the VERTICAL test in isFirstColumn. With 6 items and 3 spans, the
            // remainder is 0, so positions 3 to 5 are last.
            isLast = itemPosition >= (childCount - (remainder != 0 ? remainder : spanCount));
        }

        return isLast;
    }

    private boolean isFirstRow(int itemPosition, int spanCount, int childCount) {
        boolean isFirst = true;
        if (orientation == HORIZONTAL) {
            // first row
            isFirst = itemPosition < spanCount;
        } else {
            // first row
            isFirst = itemPosition % spanCount == 0;
        }

        return isFirst;
    }

    private boolean isLastRow(int itemPosition, int spanCount, int childCount) {
        boolean isLast = true;
        if (orientation == HORIZONTAL) {
            // last row
            int remainder = childCount % spanCount;
            // With 7 items and 3 spans, only position 6 is in the last row. With 6 items,
            // positions 3 to 5 are.
            isLast = itemPosition >= (childCount - (remainder != 0 ? remainder : spanCount));
        } else {
            // last row
            isLast = (itemPosition + 1) % spanCount == 0;
        }

        return isLast;
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            throw new UnsupportedOperationException("the GridDividerItemDecoration can only be used in the RecyclerView which use a GridLayoutManager or StaggeredGridLayoutManager");
        }

        return spanCount;
    }


    /**
     * Builds a VERTICAL decoration with 8dp horizontal and 0 vertical spacing. Because a provider
     * is registered for view type 0, the fixed fields are bypassed. Type 0 items get 8dp
     * horizontal and 0 vertical spacing, and every other view type gets 0 on both, since it has no
     * provider.
     */
    public static RecyclerView.ItemDecoration createDefaultDecoration() {
        final int itemSpacing = Utils.dip2px(8.0F);
        RecyclerView.ItemDecoration mItemDecoration = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.VERTICAL);
        ((GridOffsetsItemDecoration)mItemDecoration).setVerticalSpacing(0);
        ((GridOffsetsItemDecoration)mItemDecoration).setHorizontalSpacing(itemSpacing);
        ((GridOffsetsItemDecoration)mItemDecoration).setEvenSpacing(true);
        ((GridOffsetsItemDecoration)mItemDecoration).setRemoveEdgeSpacing(true);
        ((GridOffsetsItemDecoration)mItemDecoration).addSpacingProvider(0, new GridOffsetsItemDecoration.SpacingProvider() {
            @Override
            public int getWidth(RecyclerView parent, int position) {
                return 0;
            }
            @Override
            public int getHeight(RecyclerView parent, int position) {
                // The null-adapter check returns 0 instead of throwing.
                return parent.getAdapter() != null && parent.getAdapter().getItemViewType(position) == 0 ? itemSpacing : 0;
            }
        });
        return mItemDecoration;
    }
}
