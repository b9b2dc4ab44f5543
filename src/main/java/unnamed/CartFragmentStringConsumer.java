/*
 * RxJava Consumer bound to one NewCartFragment that casts each received item to String and passes
 * it to handleStringResult; a non-String item fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;

import io.reactivex.functions.Consumer;

public final class CartFragmentStringConsumer implements Consumer {
  private final NewCartFragment fragment;

  private CartFragmentStringConsumer(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(NewCartFragment fragment) {
    return new CartFragmentStringConsumer(fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.handleStringResult((String)o);
  }
}
