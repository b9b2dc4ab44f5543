/*
 * Singleton RxJava Consumer that casts each received value to Throwable and passes it to the
 * fragment's static onPriceSortError.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {
  private static final ErrorLogger instance = new ErrorLogger();

  private ErrorLogger() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void accept(java.lang.Object object) throws Exception {
    // A value that is not a Throwable fails the cast.
    DrinkCategoryChildFragment.onPriceSortError((Throwable) object);
  }
}
