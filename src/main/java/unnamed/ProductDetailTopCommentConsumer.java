/*
 * RxJava Consumer that casts each emitted value to CommentInfo and passes it to
 * fragment.bindComment. The raw Consumer type means the item type is checked only at runtime by
 * this cast, which throws ClassCastException for anything else.
 */
package unnamed;

import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopCommentConsumer implements Consumer {
  private final ProductDetailTopFragment fragment;

  private ProductDetailTopCommentConsumer(ProductDetailTopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ProductDetailTopFragment fragment) {
    return new ProductDetailTopCommentConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.bindComment((CommentInfo) o);
  }
}
