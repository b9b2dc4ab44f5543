/*
 * SwipeRefreshLayout listener bound to one fragment; each pull-to-refresh gesture calls the
 * fragment's onSwipeRefresh. The listener keeps no state beyond that fragment reference.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.cart.NewCartFragment;

public final class CartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final NewCartFragment fragment;

  private CartRefreshListener(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(NewCartFragment fragment) {
    return new CartRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onSwipeRefresh();
  }
}
