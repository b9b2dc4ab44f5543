/*
 * Shared consumer that expects an Integer cart total and posts it as a CartAddEvent with product
 * id -1, so 7 becomes CartAddEvent(-1, 7).
 */
package unnamed;

import com.b2c1919.app.event.CartAddEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

final class CartCountAddEventConsumer implements Consumer {
    private static final CartCountAddEventConsumer instance = new CartCountAddEventConsumer();

    private CartCountAddEventConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        EventBus.getDefault().post(new CartAddEvent(-1L, ((Integer) o).intValue()));
    }
}
