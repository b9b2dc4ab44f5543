package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.ProductDetailActivity;

/**
 * A stateless, shared View click listener that hands the clicked View to the static
 * ProductDetailActivity.onProgressClick. getInstance returns the single instance created when the
 * class loads.
 */
public final class ProductDetailClickListener2 implements View.OnClickListener {
  private static final ProductDetailClickListener2 INSTANCE = new ProductDetailClickListener2();

  private ProductDetailClickListener2() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    ProductDetailActivity.onProgressClick(view);
  }
}
