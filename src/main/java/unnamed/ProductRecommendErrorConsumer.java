/*
 * Stateless shared consumer that casts each value to Throwable and passes it to the fragment's
 * static ignoreError; every create call returns the same instance.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductRecommendFragment;

import io.reactivex.functions.Consumer;

public final class ProductRecommendErrorConsumer implements Consumer {
  private static final ProductRecommendErrorConsumer INSTANCE = new ProductRecommendErrorConsumer();

  private ProductRecommendErrorConsumer() {
  }

  public static Consumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
    ProductRecommendFragment.ignoreError((Throwable) error);
  }
}
