/*
 * Click listener that fixes a FilterBrandFragment.FilterItemListAdapter and one ProductFilterInfo
 * at creation and hands both, with the clicked View, to onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.ui.home.category.filter.FilterBrandFragment;

public final class BrandItemInfoClickListener implements View.OnClickListener {
    private final FilterBrandFragment.FilterItemListAdapter adapter;
    /**
     * Captured when the listener is built, so a view reused for another item needs a new listener
     * or its clicks keep reporting the old info.
     */
    private final ProductFilterInfo info;

    private BrandItemInfoClickListener(FilterBrandFragment.FilterItemListAdapter adapter, ProductFilterInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(FilterBrandFragment.FilterItemListAdapter adapter, ProductFilterInfo info) {
        return new BrandItemInfoClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(info, view);
    }
}
