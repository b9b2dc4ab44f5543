/*
 * Single shared RxJava error Consumer, holding no state, that casts each error to Throwable and
 * passes it to the static DepotPageChangeListener.onTickError.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DepotPageChangeListener;

import io.reactivex.functions.Consumer;

public final class InnerThrowableConsumer implements Consumer {

    private static final InnerThrowableConsumer INSTANCE = new InnerThrowableConsumer();

    private InnerThrowableConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object error) throws Exception {
        DepotPageChangeListener.onTickError((Throwable)error);
    }
}
