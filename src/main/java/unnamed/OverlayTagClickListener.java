/*
 * Click listener holding an overlay adapter. Each click passes the clicked view to the adapter's
 * onTagClick, and because the constructor is private, instances come only from create.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.SearchOverlayFragment;

public final class OverlayTagClickListener implements View.OnClickListener {
  private final SearchOverlayFragment.OverlayAdapter listener;

  private OverlayTagClickListener(final SearchOverlayFragment.OverlayAdapter listener) {
    this.listener = listener;
  }

  public static View.OnClickListener create(final SearchOverlayFragment.OverlayAdapter listener) {
    return new OverlayTagClickListener(listener);
  }

  @Override
  public void onClick(final View view) {
    listener.onTagClick(view);
  }
}
