/*
 * Adapts DrinkCategoryFragment.showMessage to an RxJava Consumer of String. The factory captures
 * one fragment, and each emitted string goes unchanged to that fragment's showMessage.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryNameSink implements Consumer<String> {
  private final DrinkCategoryFragment fragment;

  private CategoryNameSink(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<String> create(DrinkCategoryFragment fragment) {
    return new CategoryNameSink(fragment);
  }

  @Override
  public void accept(String arg) throws Exception {
    fragment.showMessage(arg);
  }
}
