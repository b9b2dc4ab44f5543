// Stand-in for RecyclerView-FlexibleDivider's FlexibleDividerDecoration: draws a divider after each row, of a drawable or a colour, sized, coloured and hidden per row by providers.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SIZE = 2;

    private final ColorProvider colorProvider;
    private final Drawable drawable;
    private final SizeProvider sizeProvider;
    private final VisibilityProvider visibilityProvider;
    private final boolean showLastDivider;
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder builder) {
        colorProvider = builder.colorProvider;
        visibilityProvider = builder.visibilityProvider;
        showLastDivider = builder.showLastDivider;
        if (builder.drawable == null && builder.colorProvider == null) {
            TypedArray a = builder.context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            drawable = a.getDrawable(0);
            a.recycle();
        } else {
            drawable = builder.drawable;
        }
        if (builder.sizeProvider != null) {
            sizeProvider = builder.sizeProvider;
        } else {
            final int size = builder.size >= 0 ? builder.size
                    : drawable != null && intrinsicSize(drawable) > 0 ? intrinsicSize(drawable) : DEFAULT_SIZE;
            sizeProvider = (position, parent) -> size;
        }
    }

    /** The drawable's own thickness across the divider. */
    protected abstract int intrinsicSize(Drawable drawable);

    /** The divider's bounds after the child at this position. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    /** The room the divider takes after the row. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    private boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // Only the single last item counts as last here; with a GridLayoutManager the library
        // treats the whole last row as last and asks the providers per row group rather than per
        // position.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        return (showLastDivider || !last) && (visibilityProvider == null || !visibilityProvider.shouldHideDivider(position, parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every child is drawn in turn here, while the library skips a child whose position is
        // below one already drawn, so that no stray divider stays while items animate.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child, sizeProvider.dividerSize(position, parent));
            if (colorProvider != null) {
                paint.setColor(colorProvider.dividerColor(position, parent));
                c.drawRect(bounds, paint);
            } else if (drawable != null) {
                drawable.setBounds(bounds);
                drawable.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setItemOffsets(outRect, sizeProvider.dividerSize(position, parent));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        final Context context;
        ColorProvider colorProvider;
        Drawable drawable;
        SizeProvider sizeProvider;
        VisibilityProvider visibilityProvider;
        int size = -1;
        boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(final int color) {
            return colorProvider((position, parent) -> color);
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T colorProvider(ColorProvider provider) {
            colorProvider = provider;
            return (T) this;
        }

        public T drawable(int id) {
            drawable = ContextCompat.getDrawable(context, id);
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(context.getResources().getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            visibilityProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }
    }
}
