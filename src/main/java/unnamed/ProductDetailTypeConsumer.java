/*
 * Casts each value from an RxJava stream to ProductTypeEnum and passes it to showProductFragment
 * on the captured ProductDetailActivity. A value of any other type fails the cast with
 * ClassCastException before the activity is called.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.product.ProductDetailActivity;

import io.reactivex.functions.Consumer;

public final class ProductDetailTypeConsumer implements Consumer {
  private final ProductDetailActivity activity;

  private ProductDetailTypeConsumer(ProductDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProductDetailActivity activity) {
    return new ProductDetailTypeConsumer(activity);
  }

  @Override
  public void accept(Object type) throws Exception {
    activity.showProductFragment((ProductTypeEnum)type);
  }
}
