/*
 * OnMoreListener that forwards each onMoreAsked call to the fragment's onRetryClick, passing
 * total, before and position in the same order; it adds no logic of its own.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class SearchResultMoreListener implements OnMoreListener {
  private final BaseSearchResultFragment fragment;

  private SearchResultMoreListener(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener create(BaseSearchResultFragment fragment) {
    return new SearchResultMoreListener(fragment);
  }

  @Override
  public void onMoreAsked(int total, int before, int position) {
    fragment.onRetryClick(total, before, position);
  }
}
