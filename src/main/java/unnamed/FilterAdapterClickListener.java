/*
 * Click listener that fixes a FilterAdapter and one ProductFilterInfo, then on each click passes
 * the info and the clicked View to onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.ui.home.category.filter.FilterAdapter;

public final class FilterAdapterClickListener implements View.OnClickListener {
    private final FilterAdapter adapter;
    private final ProductFilterInfo info;

    private FilterAdapterClickListener(FilterAdapter adapter, ProductFilterInfo info) {
        this.adapter = adapter;
        // Stored once, so the listener reports this same info for every click, however the row is
        // later rebound.
        this.info = info;
    }

    public static View.OnClickListener create(FilterAdapter adapter, ProductFilterInfo info) {
        return new FilterAdapterClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(info, view);
    }
}
