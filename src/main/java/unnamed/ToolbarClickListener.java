/*
 * View click listener bound to one BaseToolbarFragment. Each click passes the clicked view to that
 * fragment's onToolbarClick, and the fragment stays referenced for as long as the listener is.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.base.BaseToolbarFragment;

public final class ToolbarClickListener implements View.OnClickListener {
  private final BaseToolbarFragment fragment;

  private ToolbarClickListener(BaseToolbarFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(BaseToolbarFragment fragment) {
    return new ToolbarClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onToolbarClick(view);
  }
}
