/*
 * Editor-action listener that passes the text view, action id and key event to
 * onSearchEditorAction on the captured CartSearchActivity.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.b2c1919.app.ui.cart.CartSearchActivity;

public final class CartSearchEditorActionListener implements TextView.OnEditorActionListener {
    private final CartSearchActivity activity;

    private CartSearchEditorActionListener(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static TextView.OnEditorActionListener create(CartSearchActivity cartSearchActivity) {
        return new CartSearchEditorActionListener(cartSearchActivity);
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The activity's return value is handed back unchanged; under Android's contract, true
        // marks the action as consumed and false lets default handling continue.
        return this.activity.onSearchEditorAction(textView, actionId, keyEvent);
    }
}
