/*
 * Shared consumer that reads its value as an Integer total and publishes CartAddEvent(-1, total)
 * on the default EventBus. A non-Integer value throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.event.CartAddEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

final class CartCountEventConsumer implements Consumer {
    private static final CartCountEventConsumer instance = new CartCountEventConsumer();

    private CartCountEventConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object t) throws Exception {
        EventBus.getDefault().post(new CartAddEvent(-1L, ((Integer) t).intValue()));
    }
}
