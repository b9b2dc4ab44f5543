/*
 * Shared stateless click listener that passes the clicked view to the static
 * FilterListFragment.ignoreClick; one instance serves every caller through getInstance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.FilterListFragment;

public final class FilterListClickListener implements View.OnClickListener {
  private static final FilterListClickListener INSTANCE = new FilterListClickListener();

  private FilterListClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    FilterListFragment.ignoreClick(view);
  }
}
