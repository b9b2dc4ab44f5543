/*
 * Click listener bound to one FilterBrandFragment.FilterItemListAdapter that forwards the clicked
 * View to the adapter's onAllClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.category.filter.FilterBrandFragment;

public final class BrandItemClickListener implements View.OnClickListener {
    private final FilterBrandFragment.FilterItemListAdapter adapter;

    private BrandItemClickListener(FilterBrandFragment.FilterItemListAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(FilterBrandFragment.FilterItemListAdapter adapter) {
        return new BrandItemClickListener(adapter);
    }

    /**
     * Carries no item, unlike BrandItemInfoClickListener, so one instance gives the same call for
     * any view it is set on.
     */
    @Override
    public void onClick(View view) {
        adapter.onAllClick(view);
    }
}
