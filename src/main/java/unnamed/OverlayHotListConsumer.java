/*
 * Consumer that casts each received value to List and hands it to showHotList on the overlay
 * fragment. A non-null value of any other type throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class OverlayHotListConsumer implements Consumer {
  private final SearchOverlayFragment fragment;

  private OverlayHotListConsumer(final SearchOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(final SearchOverlayFragment fragment) {
    return new OverlayHotListConsumer(fragment);
  }

  @Override
  public void accept(final Object value) throws Exception {
    fragment.showHotList((List) value);
  }
}
