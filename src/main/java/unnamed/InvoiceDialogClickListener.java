/*
 * Routes a dialog button press, with the dialog and the pressed button code, to the static
 * InVoiceListFragment.onCancelDialog. It keeps no state, so one shared instance serves every
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

public final class InvoiceDialogClickListener implements DialogInterface.OnClickListener {
    private static final InvoiceDialogClickListener INSTANCE = new InvoiceDialogClickListener();

    private InvoiceDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InVoiceListFragment.onCancelDialog(dialog, which);
    }
}
