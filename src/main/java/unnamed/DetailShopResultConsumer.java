/*
 * Passes each emitted value, without any cast, to addToCart on the DetailShopFragment captured at
 * creation. Any value type reaches the fragment, which therefore decides how to treat it.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailShopFragment;

import io.reactivex.functions.Consumer;

public final class DetailShopResultConsumer implements Consumer {
  private final DetailShopFragment fragment;

  private DetailShopResultConsumer(DetailShopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailShopFragment fragment) {
    return new DetailShopResultConsumer(fragment);
  }

  @Override
  public void accept(Object result) throws Exception {
    fragment.addToCart(result);
  }
}
