/*
 * RxJava Action holding a NewCartAdapter and one ProductInfo, both fixed at creation; each run
 * calls increaseAreaCount on the adapter for that same product.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Action;

public final class CartProductAddAction implements Action {
  private final NewCartAdapter adapter;
  private final ProductInfo info;

  private CartProductAddAction(NewCartAdapter adapter, ProductInfo info) {
    this.adapter = adapter;
    this.info = info;
  }

  public static Action create(NewCartAdapter adapter, ProductInfo info) {
    return new CartProductAddAction(adapter, info);
  }

  @Override
  public void run() throws Exception {
    adapter.increaseAreaCount(info);
  }
}
