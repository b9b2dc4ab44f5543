/*
 * Click listener that binds a FilterListFragment.FilterAdapter2 to one of its CheckBoxViewHolder
 * rows and reports clicks through onVendorTypeToggled.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

public final class ListAdapterItemClickListener implements View.OnClickListener {

    private final FilterListFragment.FilterAdapter2 adapter;
    private final FilterListFragment.FilterAdapter2.CheckBoxViewHolder item;

    private ListAdapterItemClickListener(FilterListFragment.FilterAdapter2 adapter, FilterListFragment.FilterAdapter2.CheckBoxViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(FilterListFragment.FilterAdapter2 adapter, FilterListFragment.FilterAdapter2.CheckBoxViewHolder item) {
        return new ListAdapterItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View view) {
        // Passes the stored holder rather than one found from the clicked View, so the listener
        // stays tied to the holder it was created with.
        adapter.onVendorTypeToggled(item, view);
    }
}
