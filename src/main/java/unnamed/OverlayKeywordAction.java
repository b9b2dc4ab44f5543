/*
 * Action that captures an overlay fragment and one keyword at creation. When run, it posts that
 * same keyword through postSearchEvent, so the search uses the keyword fixed at build time.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

import io.reactivex.functions.Action;

public final class OverlayKeywordAction implements Action {
  private final SearchOverlayFragment fragment;
  private final String keyword;

  private OverlayKeywordAction(final SearchOverlayFragment fragment, final String keyword) {
    this.fragment = fragment;
    this.keyword = keyword;
  }

  public static Action create(final SearchOverlayFragment fragment, final String keyword) {
    return new OverlayKeywordAction(fragment, keyword);
  }

  @Override
  public void run() throws Exception {
    fragment.postSearchEvent(this.keyword);
  }
}
