/*
 * Dialog click handler bound to one fragment and one list at creation; a click hands that list,
 * the dialog and the button index to deleteSelected.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.cart.CartFragment;

import java.util.List;

public final class CartDialogClickListener2 implements DialogInterface.OnClickListener {
    private final CartFragment fragment;
    private final List list;

    private CartDialogClickListener2(CartFragment cartFragment, List list) {
        this.fragment = cartFragment;
        // Only the reference is kept, so deleteSelected sees the list's contents as they are when
        // the button is clicked, not when create ran.
        this.list = list;
    }

    public static DialogInterface.OnClickListener create(CartFragment cartFragment, List list) {
        return new CartDialogClickListener2(cartFragment, list);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.deleteSelected(this.list, dialogInterface, which);
    }
}
