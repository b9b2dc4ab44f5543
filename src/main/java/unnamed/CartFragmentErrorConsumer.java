/*
 * RxJava Consumer bound to one NewCartFragment that casts each received item to Throwable and
 * passes it to handleError; any other item type fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

import io.reactivex.functions.Consumer;

public final class CartFragmentErrorConsumer implements Consumer {
  private final NewCartFragment fragment;

  private CartFragmentErrorConsumer(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(NewCartFragment fragment) {
    return new CartFragmentErrorConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.handleError((Throwable) o);
  }
}
