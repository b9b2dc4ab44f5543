/*
 * Forwards each value from a stream, uncast, to the cart fragment's data handler, so the fragment
 * can be passed where an RxJava Consumer is expected.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

import io.reactivex.functions.Consumer;

public final class NewCartDataConsumer implements Consumer {
  private final NewCartFragment fragment;

  private NewCartDataConsumer(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(NewCartFragment fragment) {
    return new NewCartDataConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.handleData(value);
  }
}
