/*
 * SwipeRefreshLayout listener that calls reload on the result fragment captured by create each
 * time a swipe-to-refresh is triggered.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;

public final class ResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SearchResultFragment fragment;

  private ResultRefreshListener(final SearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(final SearchResultFragment fragment) {
    return new ResultRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.reload();
  }
}
