/*
 * Consumer that forwards each emitted search result, unchanged, to the onSearchResult method of
 * the popup listener captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultConsumer2 implements Consumer {
  private final DrinkCategoryChildFragment.FilterPopupLayoutListener callback;

  private SearchResultConsumer2(DrinkCategoryChildFragment.FilterPopupLayoutListener callback) {
    this.callback = callback;
  }


  /**
   * Each call creates a new wrapper bound to the given listener.
   */
  public static Consumer create(DrinkCategoryChildFragment.FilterPopupLayoutListener callback) {
    return new SearchResultConsumer2(callback);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void accept(java.lang.Object object) throws Exception {
    callback.onSearchResult(object);
  }
}
