/*
 * Consumer that casts each emission to String and passes it to the fragment's setTitle; a
 * non-string value fails the cast with ClassCastException before the call.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

public final class SearchResultTextConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultTextConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultTextConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.setTitle((java.lang.String) value);
  }
}
