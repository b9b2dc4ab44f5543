/*
 * Consumer that forwards each emitted value, unchanged, to the onPriceSortClick method of the
 * fragment captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class FragmentResultConsumer implements Consumer {
  private final DrinkCategoryChildFragment fragment;

  private FragmentResultConsumer(DrinkCategoryChildFragment fragment) {
    this.fragment = fragment;
  }


  /**
   * Each call creates a new wrapper bound to the given fragment instance.
   */
  public static Consumer create(DrinkCategoryChildFragment fragment) {
    return new FragmentResultConsumer(fragment);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void accept(java.lang.Object object) throws Exception {
    fragment.onPriceSortClick(object);
  }
}
