/*
 * Dialog button listener bound to one list position: when a button is pressed, it passes that
 * position, the dialog and the pressed button id to onDeleteConfirmed of the invoice list
 * fragment.
 */
package unnamed;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

public final class InvoiceDeleteClickListener implements android.content.DialogInterface.OnClickListener {
  private final InVoiceListFragment fragment;

  /**
   * This position is fixed when the listener is created, so it is the one captured at dialog build
   * time, not at click time.
   */
  private final int position;

  private InvoiceDeleteClickListener(final InVoiceListFragment fragment, final int position) {
    this.fragment = fragment;
    this.position = position;
  }

  public static android.content.DialogInterface.OnClickListener create(InVoiceListFragment fragment,
      int position) {
    return new InvoiceDeleteClickListener(fragment, position);
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    fragment.onDeleteConfirmed(position,dialog,which);
  }
}
