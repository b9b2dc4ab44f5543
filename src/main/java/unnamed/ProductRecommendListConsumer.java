/*
 * Hands each emitted value, cast to a raw List, to the fragment's onDataLoaded; a value that is
 * not a List fails the cast before the fragment is called.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductRecommendFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProductRecommendListConsumer implements Consumer {
  private final ProductRecommendFragment fragment;

  private ProductRecommendListConsumer(ProductRecommendFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductRecommendFragment fragment) {
    return new ProductRecommendListConsumer(fragment);
  }

  @Override
  public void accept(Object list) throws Exception {
    fragment.onDataLoaded((List) list);
  }
}
