/*
 * Consumer that casts each received value to List and passes it to showSearchResults on the
 * overlay fragment. A non-null value that is not a List throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class OverlaySearchResultsConsumer implements Consumer {
  private final SearchOverlayFragment fragment;

  private OverlaySearchResultsConsumer(final SearchOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final SearchOverlayFragment fragment) {
    return new OverlaySearchResultsConsumer(fragment);
  }

  @Override
  public void accept(final Object value) throws Exception {
    fragment.showSearchResults((List) value);
  }
}
