/*
 * Stateless shared Runnable: instance always returns the same object, and each run calls the
 * static CartAdapter.postCategoryTabEvent.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartAdapter;

public final class CartClearRunnable implements Runnable {

    private static final CartClearRunnable INSTANCE = new CartClearRunnable();

    private CartClearRunnable() {
    }

    public static Runnable instance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        CartAdapter.postCategoryTabEvent();
    }
}
