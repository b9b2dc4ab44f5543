/*
 * Forwards a click to SortableProductViewHolder.onDefaultClick on the holder given at creation.
 * The holder attaches this listener to its default-sort view and fires it on each product bind.
 */
package unnamed;

import android.view.View;

final class DefaultSortClickListener implements View.OnClickListener {
    private final SortableProductViewHolder holder;

    private DefaultSortClickListener(SortableProductViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(SortableProductViewHolder holder) {
        return new DefaultSortClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onDefaultClick(view);
    }
}
