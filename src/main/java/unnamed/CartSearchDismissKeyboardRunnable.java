/*
 * Runnable that calls dismissKeyboard on the CartSearchActivity captured by create each time it
 * runs.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

public final class CartSearchDismissKeyboardRunnable implements Runnable {
    private final CartSearchActivity activity;

    private CartSearchDismissKeyboardRunnable(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Runnable create(CartSearchActivity cartSearchActivity) {
        return new CartSearchDismissKeyboardRunnable(cartSearchActivity);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The work happens on whatever thread calls run; nothing here switches threads.
        this.activity.dismissKeyboard();
    }
}
