/*
 * Dialog button listener that passes the dialog and the clicked button index, unchanged, to the
 * identity verification fragment's onErrorDialogDismiss. Any handling that depends on the index is
 * left to the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;

public final class IdentityVerificationDialogClickListener implements DialogInterface.OnClickListener {
  private final WhiteBarIdentityVerificationFragment fragment;

  private IdentityVerificationDialogClickListener(WhiteBarIdentityVerificationFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(WhiteBarIdentityVerificationFragment fragment) {
    return new IdentityVerificationDialogClickListener(fragment);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    fragment.onErrorDialogDismiss(dialog, which);
  }
}
