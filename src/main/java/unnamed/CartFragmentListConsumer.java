/*
 * RxJava Consumer bound to one NewCartFragment that casts each received item to a raw List and
 * passes it to handleListResult; a non-List item fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CartFragmentListConsumer implements Consumer {
  private final NewCartFragment fragment;

  private CartFragmentListConsumer(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(NewCartFragment fragment) {
    return new CartFragmentListConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.handleListResult((List)o);
  }
}
