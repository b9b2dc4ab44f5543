/*
 * Each run calls clearKeywords on the overlay adapter captured by create. Because it is an Action,
 * it can be passed wherever a completion callback is expected.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

import io.reactivex.functions.Action;

public final class OverlayCompleteAction implements Action {
  private final SearchOverlayFragment.OverlayAdapter listener;

  private OverlayCompleteAction(final SearchOverlayFragment.OverlayAdapter listener) {
    this.listener = listener;
  }

  public static Action create(final SearchOverlayFragment.OverlayAdapter listener) {
    return new OverlayCompleteAction(listener);
  }

  @Override
  public void run() {
    listener.clearKeywords();
  }
}
