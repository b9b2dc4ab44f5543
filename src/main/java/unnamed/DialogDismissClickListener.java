package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

/**
 * Click handler tied to one dialog. onDialogDismiss receives both the dialog instance and the
 * clicked view.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    private DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AlertDialog dialog) {
        return new DialogDismissClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        DrinkShippingAddressViewHolder.onDialogDismiss(dialog, view);
    }
}
