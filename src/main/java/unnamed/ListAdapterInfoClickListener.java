/*
 * Click listener that fixes a FilterListFragment.FilterAdapter2 and one ProductSearchInfo, then
 * passes both with the clicked View to onFilterItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

public final class ListAdapterInfoClickListener implements View.OnClickListener {

    private final FilterListFragment.FilterAdapter2 adapter;
    /**
     * A ProductSearchInfo, where the brand and grid listeners carry ProductFilterInfo; it is
     * captured once and never changes.
     */
    private final ProductSearchInfo info;

    private ListAdapterInfoClickListener(FilterListFragment.FilterAdapter2 adapter, ProductSearchInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(FilterListFragment.FilterAdapter2 adapter, ProductSearchInfo info) {
        return new ListAdapterInfoClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.onFilterItemClick(info, view);
    }
}
