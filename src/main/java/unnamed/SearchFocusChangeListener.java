/*
 * Focus listener that reports each focus gain or loss on the attached view to the fragment's
 * onSearchFocusChanged, passing the view and the new focus state.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
  private final BaseSearchResultFragment fragment;

  private SearchFocusChangeListener(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnFocusChangeListener create(BaseSearchResultFragment fragment) {
    return new SearchFocusChangeListener(fragment);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    fragment.onSearchFocusChanged(view, hasFocus);
  }
}
