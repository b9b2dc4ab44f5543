/*
 * Shared, stateless dialog click listener: instance always returns the same object, and each click
 * forwards the dialog and the button value to the static CartFloatFragment.dismissDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.cart.CartFloatFragment;

public final class CartFloatDialogDismissListener implements DialogInterface.OnClickListener {

    private static final CartFloatDialogDismissListener INSTANCE = new CartFloatDialogDismissListener();

    private CartFloatDialogDismissListener() {
    }

    public static DialogInterface.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CartFloatFragment.dismissDialog(dialog, which);
    }
}
