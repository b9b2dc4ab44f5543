/*
 * Connects a NumberView's value-change callback to DetailShopFragment.clampNumber, passing the new
 * int unchanged. Every change reported to this listener reaches the one fragment given to create.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailShopFragment;
import com.b2c1919.app.widget.NumberView;

public final class DetailShopValueListener implements NumberView.ValueChangeListener {
  private final DetailShopFragment fragment;

  private DetailShopValueListener(DetailShopFragment fragment) {
    this.fragment = fragment;
  }

  public static NumberView.ValueChangeListener create(DetailShopFragment fragment) {
    return new DetailShopValueListener(fragment);
  }

  @Override
  public void onValueChanged(int value) {
    fragment.clampNumber(value);
  }
}
