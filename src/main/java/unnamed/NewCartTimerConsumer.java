/*
 * Forwards each value of a stream to the cart fragment's timer handler, cast to Long.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

import io.reactivex.functions.Consumer;

public final class NewCartTimerConsumer implements Consumer {
  private final NewCartFragment fragment;

  private NewCartTimerConsumer(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(NewCartFragment fragment) {
    return new NewCartTimerConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A value that is not a Long throws ClassCastException from accept.
    fragment.onTimerTick((Long) value);
  }
}
