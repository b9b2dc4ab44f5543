/*
 * Click listener that passes the clicked view to adapter.openCategory. All per-click data arrives
 * through the view argument, so one instance can be shared by several views.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.fragment.ProductExpireAdapter;

public final class ProductExpireItemClickListener implements View.OnClickListener {
  private final ProductExpireAdapter adapter;

  private ProductExpireItemClickListener(ProductExpireAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(ProductExpireAdapter adapter) {
    return new ProductExpireItemClickListener(adapter);
  }

  @Override
  public void onClick(View view) {
    adapter.openCategory(view);
  }
}
