/*
 * Click listener holding an empty-search adapter. Each click passes the clicked view to
 * onSearchTagClick, and instances come only from create.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.SearchEmptyAdapter;

public final class SearchEmptyClickListener implements View.OnClickListener {
  private final SearchEmptyAdapter adapter;

  private SearchEmptyClickListener(final SearchEmptyAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(final SearchEmptyAdapter adapter) {
    return new SearchEmptyClickListener(adapter);
  }

  @Override
  public void onClick(final View view) {
    adapter.onSearchTagClick(view);
  }
}
