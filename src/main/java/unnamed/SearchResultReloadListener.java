/*
 * Swipe-to-refresh listener that calls the fragment's refreshData each time the layout reports a
 * refresh gesture; this class does not stop the refresh indicator itself.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

public final class SearchResultReloadListener implements SwipeRefreshLayout.OnRefreshListener {
  private final BaseSearchResultFragment fragment;

  private SearchResultReloadListener(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(BaseSearchResultFragment fragment) {
    return new SearchResultReloadListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refreshData();
  }
}
