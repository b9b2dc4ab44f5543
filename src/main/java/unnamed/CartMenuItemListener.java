/*
 * Toolbar menu listener that forwards the tapped MenuItem to the fragment's onMenuItemClicked and
 * returns its boolean unchanged. The fragment therefore decides whether the toolbar treats the
 * click as handled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.cart.NewCartFragment;

public final class CartMenuItemListener implements Toolbar.OnMenuItemClickListener {
  private final NewCartFragment fragment;

  private CartMenuItemListener(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Toolbar.OnMenuItemClickListener create(NewCartFragment fragment) {
    return new CartMenuItemListener(fragment);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return fragment.onMenuItemClicked(item);
  }
}
