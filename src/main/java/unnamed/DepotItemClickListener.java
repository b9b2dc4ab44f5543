/*
 * Click listener that pairs a DepotAdapter with one DepotViewHolder; a click passes that holder
 * and the clicked view to the adapter's onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.fragment.DepotListFragment;

public final class DepotItemClickListener implements View.OnClickListener {
    private final DepotListFragment.DepotAdapter adapter;
    /**
     * The holder object itself is stored, not a position, so the adapter receives the same holder
     * this listener was created with.
     */
    private final DepotListFragment.DepotAdapter.DepotViewHolder viewHolder;

    private DepotItemClickListener(DepotListFragment.DepotAdapter depotAdapter, DepotListFragment.DepotAdapter.DepotViewHolder depotViewHolder) {
        this.adapter = depotAdapter;
        this.viewHolder = depotViewHolder;
    }

    public static View.OnClickListener create(DepotListFragment.DepotAdapter depotAdapter, DepotListFragment.DepotAdapter.DepotViewHolder depotViewHolder) {
        return new DepotItemClickListener(depotAdapter, depotViewHolder);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onItemClick(this.viewHolder, view);
    }
}
