/*
 * Hands each emitted value, cast to a raw List, to the fragment's onDataLoaded;
 * ProductExpireListConsumer calls the fragment's onMoreDataLoaded instead.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductExpireFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProductExpireLoadConsumer implements Consumer {
  private final ProductExpireFragment fragment;

  private ProductExpireLoadConsumer(ProductExpireFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductExpireFragment fragment) {
    return new ProductExpireLoadConsumer(fragment);
  }

  @Override
  public void accept(Object list) throws Exception {
    fragment.onDataLoaded((List) list);
  }
}
