/*
 * Click listener carrying one ProductSearchInfo: a click calls the FilterAdapter's onItemClick
 * with that info and the clicked view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.search.fragment.FilterListFragment;

public final class FilterListInfoClickListener implements View.OnClickListener {
  private final FilterListFragment.FilterAdapter handler;

  private final ProductSearchInfo info;

  private FilterListInfoClickListener(FilterListFragment.FilterAdapter handler,
      ProductSearchInfo info) {
    this.handler = handler;
    this.info = info;
  }

  /**
   * The info is captured once here, so each item needs its own listener.
   */
  public static View.OnClickListener create(FilterListFragment.FilterAdapter handler,
      ProductSearchInfo info) {
    return new FilterListInfoClickListener(handler, info);
  }

  @Override
  public void onClick(View view) {
    handler.onItemClick(info, view);
  }
}
