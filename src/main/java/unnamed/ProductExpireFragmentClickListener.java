/*
 * Click listener that passes the clicked view to onBackClick on the ProductExpireFragment captured
 * at creation. The private constructor leaves create as the only way to build one.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.fragment.ProductExpireFragment;

public final class ProductExpireFragmentClickListener implements View.OnClickListener {
  private final ProductExpireFragment fragment;

  private ProductExpireFragmentClickListener(ProductExpireFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ProductExpireFragment fragment) {
    return new ProductExpireFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
