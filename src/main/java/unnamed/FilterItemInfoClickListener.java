/*
 * Binds one ProductFilterInfo to a click listener that calls the adapter's onFilterItemClick with
 * that info and the clicked view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.ui.search.fragment.FilterItemFragment;

public final class FilterItemInfoClickListener implements View.OnClickListener {
  private final FilterItemFragment.FilterItemListAdapter adapter;

  private final ProductFilterInfo info;

  private FilterItemInfoClickListener(FilterItemFragment.FilterItemListAdapter adapter,
      ProductFilterInfo info) {
    this.adapter = adapter;
    this.info = info;
  }

  /**
   * The info is captured once here, so a listener left on a reused view keeps reporting the item
   * it was built with.
   */
  public static View.OnClickListener create(FilterItemFragment.FilterItemListAdapter adapter,
      ProductFilterInfo info) {
    return new FilterItemInfoClickListener(adapter, info);
  }

  @Override
  public void onClick(View view) {
    adapter.onFilterItemClick(info, view);
  }
}
