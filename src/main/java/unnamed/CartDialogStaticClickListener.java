/*
 * Stateless dialog click handler, so one shared instance serves every caller; each click goes to
 * the static CartFragment.dismissListDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.cart.CartFragment;

public final class CartDialogStaticClickListener implements DialogInterface.OnClickListener {
    /**
     * Built once when the class loads; getInstance returns this same object every time, and the
     * constructor is private.
     */
    private static final DialogInterface.OnClickListener INSTANCE = new CartDialogStaticClickListener();

    private CartDialogStaticClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        CartFragment.dismissListDialog(dialogInterface, which);
    }
}
