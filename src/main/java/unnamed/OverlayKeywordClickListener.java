/*
 * Click listener bound to one keyword. create stores the overlay adapter and the keyword, and
 * every click calls onKeywordClick with that same keyword and the clicked view, so each keyword
 * row needs its own instance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

public final class OverlayKeywordClickListener implements View.OnClickListener {
  private final SearchOverlayFragment.OverlayAdapter listener;
  private final String keyword;

  private OverlayKeywordClickListener(final SearchOverlayFragment.OverlayAdapter listener, final String keyword) {
    this.listener = listener;
    this.keyword = keyword;
  }

  public static View.OnClickListener create(final SearchOverlayFragment.OverlayAdapter listener, final String keyword) {
    return new OverlayKeywordClickListener(listener, keyword);
  }

  @Override
  public void onClick(final View view) {
    listener.onKeywordClick(this.keyword, view);
  }
}
