/*
 * View click listener bound to one BaseProductDetailFragment; each click passes the clicked view
 * to that fragment's onBackClick, and only create can build an instance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.BaseProductDetailFragment;

public final class ProductDetailClickListener implements View.OnClickListener {
  private final BaseProductDetailFragment fragment;

  private ProductDetailClickListener(BaseProductDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BaseProductDetailFragment fragment) {
    return new ProductDetailClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
