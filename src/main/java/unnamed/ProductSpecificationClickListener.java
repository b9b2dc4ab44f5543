/*
 * Click listener bound to one fragment; every click passes the clicked view straight to the
 * fragment's onBackgroundClick, so the fragment decides what the click does.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.fragment.ProductSpecificationFragment;

public final class ProductSpecificationClickListener implements View.OnClickListener {
  private final ProductSpecificationFragment fragment;

  private ProductSpecificationClickListener(ProductSpecificationFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ProductSpecificationFragment fragment) {
    return new ProductSpecificationClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackgroundClick(view);
  }
}
