/*
 * Adapts DrinkCategorySearchFragment.onTextChanged to an RxJava Consumer of String. The factory
 * captures one fragment, and each emitted string goes unchanged to that fragment's onTextChanged.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchFragment;

import io.reactivex.functions.Consumer;

public final class SearchTextConsumer implements Consumer<String> {
  private final DrinkCategorySearchFragment fragment;

  private SearchTextConsumer(DrinkCategorySearchFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<String> create(DrinkCategorySearchFragment fragment) {
    return new SearchTextConsumer(fragment);
  }

  @Override
  public void accept(String arg) throws Exception {
    fragment.onTextChanged(arg);
  }
}
