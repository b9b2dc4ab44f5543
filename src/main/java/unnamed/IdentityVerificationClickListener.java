/*
 * View click listener that sends every click on its view to the identity verification fragment's
 * onBackClick. The clicked view is passed through unchanged.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;

public final class IdentityVerificationClickListener implements View.OnClickListener {
  private final WhiteBarIdentityVerificationFragment fragment;

  private IdentityVerificationClickListener(WhiteBarIdentityVerificationFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WhiteBarIdentityVerificationFragment fragment) {
    return new IdentityVerificationClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
