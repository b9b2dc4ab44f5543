/*
 * View click listener that sends each click, with its view, to the user info fragment's
 * onNavigateBack. Instances come only from the static create factory.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

public final class UserInfoClickListener implements View.OnClickListener {
  private final WhiteBarUserInfoFragment fragment;

  private UserInfoClickListener(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WhiteBarUserInfoFragment fragment) {
    return new UserInfoClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onNavigateBack(view);
  }
}
