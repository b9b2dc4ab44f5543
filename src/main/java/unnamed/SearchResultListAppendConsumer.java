/*
 * Consumer that casts each emitted value to a raw List and hands it to the fragment's
 * onMoreEmptyResults; the list's element type is not checked here.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SearchResultListAppendConsumer implements Consumer {
  private final BaseSearchResultFragment fragment;

  private SearchResultListAppendConsumer(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(BaseSearchResultFragment fragment) {
    return new SearchResultListAppendConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onMoreEmptyResults((List) value);
  }
}
