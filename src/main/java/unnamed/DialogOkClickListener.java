/*
 * Stateless dialog button listener that forwards the dialog and the pressed button index to
 * DrinkShippingAddressViewHolder.dismissDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    /**
     * The class has no fields, so one shared instance serves every dialog and create never
     * allocates.
     */
    private static final DialogOkClickListener INSTANCE = new DialogOkClickListener();

    private DialogOkClickListener() {}

    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DrinkShippingAddressViewHolder.dismissDialog(dialogInterface, i);
    }
}
