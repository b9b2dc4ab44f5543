/*
 * View click listener that sends each click, with its view, to the set password fragment's
 * onBackClick. Instances come only from the static create factory.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.whitebar.WhiteBarSetPasswordFragment;

public final class SetPasswordClickListener implements View.OnClickListener {
  private final WhiteBarSetPasswordFragment fragment;

  private SetPasswordClickListener(WhiteBarSetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WhiteBarSetPasswordFragment fragment) {
    return new SetPasswordClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
