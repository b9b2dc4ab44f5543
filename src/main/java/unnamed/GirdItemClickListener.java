/*
 * Click listener bound to a FilterGirdItemFragment.FilterItemListAdapter that sends the clicked
 * View to onAllClick; it carries no item, so it does not depend on which row it sits in.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.category.filter.FilterGirdItemFragment;

public final class GirdItemClickListener implements View.OnClickListener {
    private final FilterGirdItemFragment.FilterItemListAdapter adapter;

    private GirdItemClickListener(FilterGirdItemFragment.FilterItemListAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(FilterGirdItemFragment.FilterItemListAdapter adapter) {
        return new GirdItemClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        adapter.onAllClick(view);
    }
}
