/*
 * Forwards a click on the price sort container to SortableProductViewHolder.onPriceClick, which
 * switches between ascending and descending price order on each press.
 */
package unnamed;

import android.view.View;

final class PriceSortClickListener implements View.OnClickListener {
    private final SortableProductViewHolder holder;

    private PriceSortClickListener(SortableProductViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(SortableProductViewHolder holder) {
        return new PriceSortClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.onPriceClick(view);
    }
}
