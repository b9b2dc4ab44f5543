/*
 * Consumer that casts each emitted value to String and passes it to the captured fragment's
 * showRetryDialog; a non-String value fails with a ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDetailStringConsumerB2 implements Consumer {
  private final DetailDrinkFragment fragment;

  private DrinkDetailStringConsumerB2(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DetailDrinkFragment fragment) {
    return new DrinkDetailStringConsumerB2(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.showRetryDialog((String) value);
  }
}
