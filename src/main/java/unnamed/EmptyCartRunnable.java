/*
 * Stateless Runnable kept as one shared instance that calls the static
 * EmptyCartAdapter.switchToCategory when run.
 */
package unnamed;

import com.b2c1919.app.ui.cart.EmptyCartAdapter;

public final class EmptyCartRunnable implements Runnable {
    private static final EmptyCartRunnable instance = new EmptyCartRunnable();

    private EmptyCartRunnable() {
    }

    public static Runnable instance() {
        return instance;
    }

    @Override
    public void run() {
        EmptyCartAdapter.switchToCategory();
    }
}
