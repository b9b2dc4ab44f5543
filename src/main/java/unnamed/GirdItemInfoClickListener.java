/*
 * Click listener that fixes a FilterGirdItemFragment.FilterItemListAdapter and one
 * ProductFilterInfo, passing both with the clicked View to onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.ui.home.category.filter.FilterGirdItemFragment;

public final class GirdItemInfoClickListener implements View.OnClickListener {
    private final FilterGirdItemFragment.FilterItemListAdapter adapter;
    /**
     * Final and set only at creation, so a recycled view must get a new listener before it can
     * report its new item.
     */
    private final ProductFilterInfo info;

    private GirdItemInfoClickListener(FilterGirdItemFragment.FilterItemListAdapter adapter, ProductFilterInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(FilterGirdItemFragment.FilterItemListAdapter adapter, ProductFilterInfo info) {
        return new GirdItemInfoClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(info, view);
    }
}
