/*
 * RxJava Consumer that passes each emitted item to fragment.onCommentMoreClick without a cast, so
 * an item of any type reaches the fragment unchanged.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopObjectBConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopObjectBConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopObjectBConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.onCommentMoreClick(o);
  }
}
