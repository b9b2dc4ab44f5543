/*
 * Toolbar menu listener that delegates to the captured fragment's onMenuItemClick and returns its
 * boolean unchanged, which Toolbar reads as whether the click was handled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.product.BaseProductDetailFragment;

public final class ProductMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
  private final BaseProductDetailFragment fragment;

  private ProductMenuItemClickListener(BaseProductDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Toolbar.OnMenuItemClickListener create(BaseProductDetailFragment fragment) {
    return new ProductMenuItemClickListener(fragment);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return fragment.onMenuItemClick(item);
  }
}
