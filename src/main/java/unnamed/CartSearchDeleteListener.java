/*
 * Delete-button callback for the EditTextWithDelete widget that calls clearSearchInput on the
 * captured CartSearchActivity and keeps no state of its own.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.b2c1919.app.widget.EditTextWithDelete;

public final class CartSearchDeleteListener implements EditTextWithDelete.OnDelClickListener {
    private final CartSearchActivity activity;

    private CartSearchDeleteListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static EditTextWithDelete.OnDelClickListener create(CartSearchActivity cartSearchActivity) {
        return new CartSearchDeleteListener(cartSearchActivity);
    }

    @Override // com.b2c1919.app.widget.EditTextWithDelete.OnDelClickListener
    public void onDel() {
        // onDel takes no arguments, so the activity gets no information about which field raised
        // the event; this listener handles a single activity.
        this.activity.clearSearchInput();
    }
}
