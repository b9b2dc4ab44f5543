/*
 * Forwards every click on the view it is attached to into the adapter's onAllItemClick, passing
 * the clicked view unchanged.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.FilterItemFragment;

public final class FilterItemClickListener2 implements View.OnClickListener {
  private final FilterItemFragment.FilterItemListAdapter adapter;

  private FilterItemClickListener2(FilterItemFragment.FilterItemListAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Returns a fresh listener per call, each bound to the given adapter.
   */
  public static View.OnClickListener create(FilterItemFragment.FilterItemListAdapter adapter) {
    return new FilterItemClickListener2(adapter);
  }

  @Override
  public void onClick(View view) {
    adapter.onAllItemClick(view);
  }
}
