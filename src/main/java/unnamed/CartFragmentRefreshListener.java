/*
 * SwipeRefreshLayout refresh listener bound to one NewCartFragment; each swipe-to-refresh gesture
 * calls the fragment's refresh, the same method CartFragmentRunnable calls.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.cart.NewCartFragment;

public final class CartFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final NewCartFragment fragment;

  private CartFragmentRefreshListener(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(NewCartFragment fragment) {
    return new CartFragmentRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refresh();
  }
}
