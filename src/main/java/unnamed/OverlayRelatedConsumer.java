/*
 * Consumer that casts each received value to List and hands it to showRelated on the overlay
 * fragment. A non-null value of another type throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class OverlayRelatedConsumer implements Consumer {
  private final SearchOverlayFragment fragment;

  private OverlayRelatedConsumer(final SearchOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final SearchOverlayFragment fragment) {
    return new OverlayRelatedConsumer(fragment);
  }

  @Override
  public void accept(final Object value) throws Exception {
    fragment.showRelated((List) value);
  }
}
