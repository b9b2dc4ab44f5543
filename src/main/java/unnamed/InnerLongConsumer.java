/*
 * Stateless shared RxJava Consumer that casts each value to Long and passes it to the static
 * DepotPageChangeListener.onTick.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DepotPageChangeListener;

import io.reactivex.functions.Consumer;

public final class InnerLongConsumer implements Consumer {

    private static final InnerLongConsumer INSTANCE = new InnerLongConsumer();

    private InnerLongConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        // Non-Long input throws ClassCastException.
        DepotPageChangeListener.onTick((Long)value);
    }
}
