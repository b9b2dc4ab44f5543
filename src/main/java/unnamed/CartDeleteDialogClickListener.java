/*
 * Single shared dialog click listener with no state. Every click passes the dialog and the button
 * value straight to the static CartFragment.dismissCartDialog, so one instance can serve any
 * number of dialogs.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.cart.CartFragment;

public final class CartDeleteDialogClickListener implements DialogInterface.OnClickListener {

    private static final CartDeleteDialogClickListener INSTANCE = new CartDeleteDialogClickListener();

    private CartDeleteDialogClickListener() {
    }

    public static DialogInterface.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CartFragment.dismissCartDialog(dialog, which);
    }
}
