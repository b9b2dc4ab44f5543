/*
 * Hands each emitted value, cast to a raw List, to the fragment's onMoreDataLoaded;
 * ProductExpireLoadConsumer calls the fragment's onDataLoaded instead.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductExpireFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProductExpireListConsumer implements Consumer {
  private final ProductExpireFragment fragment;

  private ProductExpireListConsumer(ProductExpireFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductExpireFragment fragment) {
    return new ProductExpireListConsumer(fragment);
  }

  @Override
  public void accept(Object list) throws Exception {
    fragment.onMoreDataLoaded((List) list);
  }
}
