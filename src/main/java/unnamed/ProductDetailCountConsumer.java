package unnamed;

import com.b2c1919.app.ui.product.ProductDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Casts each value from an RxJava stream to Integer and passes it to onSecKillStockZero on the
 * ProductDetailActivity given to create. The count is not filtered here, so every emission reaches
 * the activity.
 */
public final class ProductDetailCountConsumer implements Consumer {
  private final ProductDetailActivity activity;

  private ProductDetailCountConsumer(ProductDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(ProductDetailActivity activity) {
    return new ProductDetailCountConsumer(activity);
  }

  @Override
  public void accept(Object count) throws Exception {
    activity.onSecKillStockZero((Integer)count);
  }
}
