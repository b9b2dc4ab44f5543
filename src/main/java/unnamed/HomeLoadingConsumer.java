/*
 * Single shared consumer that casts each emitted value to Boolean and hands it to the static
 * HomeFragment.consumeBoolean.
 */
package unnamed;

import com.b2c1919.app.ui.home.home.HomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeLoadingConsumer implements Consumer {

    private static final HomeLoadingConsumer INSTANCE = new HomeLoadingConsumer();

    private HomeLoadingConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        HomeFragment.consumeBoolean((Boolean) value);
    }
}
