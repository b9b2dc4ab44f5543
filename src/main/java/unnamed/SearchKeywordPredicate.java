/*
 * Stateless RxJava Predicate with one shared instance, returned by get. It returns the static
 * DrinkCategorySearchFragment.isBlank result for each string, so under filter only strings for
 * which isBlank returns true pass.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchFragment;

import io.reactivex.functions.Predicate;

public final class SearchKeywordPredicate implements Predicate<String> {
  private static final SearchKeywordPredicate INSTANCE = new SearchKeywordPredicate();

  private SearchKeywordPredicate() {
  }

  public static Predicate<String> get() {
    return INSTANCE;
  }

  @Override
  public boolean test(String arg) throws Exception {
    return DrinkCategorySearchFragment.isBlank(arg);
  }
}
