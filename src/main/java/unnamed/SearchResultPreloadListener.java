/*
 * OnMoreListener that forwards each onMoreAsked call to the fragment's onLoadMoreError, passing
 * total, before and position in the same order; it adds no logic of its own.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class SearchResultPreloadListener implements OnMoreListener {
  private final BaseSearchResultFragment fragment;

  private SearchResultPreloadListener(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener create(BaseSearchResultFragment fragment) {
    return new SearchResultPreloadListener(fragment);
  }

  @Override
  public void onMoreAsked(int total, int before, int position) {
    fragment.onLoadMoreError(total, before, position);
  }
}
