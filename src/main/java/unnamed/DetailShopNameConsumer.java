/*
 * Casts each emission from an RxJava stream to String and passes it to updateOrderStatus on the
 * captured DetailShopFragment. Values of any other type fail with ClassCastException first.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailShopFragment;

import io.reactivex.functions.Consumer;

public final class DetailShopNameConsumer implements Consumer {
  private final DetailShopFragment fragment;

  private DetailShopNameConsumer(DetailShopFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailShopFragment fragment) {
    return new DetailShopNameConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.updateOrderStatus((String)value);
  }
}
