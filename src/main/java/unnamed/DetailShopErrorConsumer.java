/*
 * Casts each emitted error to Throwable and hands it to onAddToCartError on the DetailShopFragment
 * given to create. An instance is bound to that one fragment and cannot be retargeted.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailShopFragment;

import io.reactivex.functions.Consumer;

public final class DetailShopErrorConsumer implements Consumer {
  private final DetailShopFragment fragment;

  private DetailShopErrorConsumer(DetailShopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailShopFragment fragment) {
    return new DetailShopErrorConsumer(fragment);
  }

  @Override
  public void accept(Object error) throws Exception {
    fragment.onAddToCartError((Throwable)error);
  }
}
