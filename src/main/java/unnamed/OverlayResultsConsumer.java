/*
 * Consumer that casts each received value to List and passes it to showResults on the overlay
 * fragment. A non-null value that is not a List throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class OverlayResultsConsumer implements Consumer {
  private final SearchOverlayFragment fragment;

  private OverlayResultsConsumer(final SearchOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final SearchOverlayFragment fragment) {
    return new OverlayResultsConsumer(fragment);
  }

  @Override
  public void accept(final Object value) throws Exception {
    fragment.showResults((List) value);
  }
}
