/*
 * Single shared consumer that casts each emitted value to Throwable and hands it to the static
 * HomeFragment.consumeError.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeErrorHandlerConsumer implements Consumer {

    private static final HomeErrorHandlerConsumer INSTANCE = new HomeErrorHandlerConsumer();

    private HomeErrorHandlerConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        HomeFragment.consumeError((Throwable) value);
    }
}
