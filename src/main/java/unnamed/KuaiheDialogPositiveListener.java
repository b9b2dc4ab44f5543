/*
 * Dialog button listener that forwards the dialog and the pressed button code unchanged to the
 * fragment's onPositiveClick, using the fragment held since creation.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

public final class KuaiheDialogPositiveListener implements DialogInterface.OnClickListener {
  private final OrderPreKuaiheFragment fragment;

  private KuaiheDialogPositiveListener(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call creates a new listener for the given fragment.
   */
  public static DialogInterface.OnClickListener create(OrderPreKuaiheFragment fragment) {
    return new KuaiheDialogPositiveListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onPositiveClick(dialog, which);
  }
}
