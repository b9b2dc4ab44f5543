/*
 * Dialog click listener tied to one CartFloatFragment through create. Each click forwards the
 * dialog and the clicked button value to that fragment's onClearConfirm, which then acts on
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.cart.CartFloatFragment;

public final class CartFloatFragmentDialogClickListener implements DialogInterface.OnClickListener {

    private final CartFloatFragment fragment;

    private CartFloatFragmentDialogClickListener(CartFloatFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(CartFloatFragment fragment) {
        return new CartFloatFragmentDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onClearConfirm(dialog, which);
    }
}
