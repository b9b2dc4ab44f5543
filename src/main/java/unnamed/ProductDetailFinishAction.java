/*
 * An RxJava Action whose run calls hideProgress on the ProductDetailActivity given to create. It
 * takes no value, so it fits Action slots rather than Consumer ones.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductDetailActivity;

import io.reactivex.functions.Action;

public final class ProductDetailFinishAction implements Action {
  private final ProductDetailActivity activity;

  private ProductDetailFinishAction(ProductDetailActivity activity) {
    this.activity = activity;
  }

  public static Action create(ProductDetailActivity activity) {
    return new ProductDetailFinishAction(activity);
  }

  @Override
  public void run() throws Exception {
    activity.hideProgress();
  }
}
