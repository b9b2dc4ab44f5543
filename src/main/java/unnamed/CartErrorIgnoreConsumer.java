/*
 * Singleton consumer whose accept does nothing. It serves as the error handler when a cart line is
 * loaded, so such failures are dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartErrorIgnoreConsumer implements Consumer {
    private static final CartErrorIgnoreConsumer instance = new CartErrorIgnoreConsumer();

    private CartErrorIgnoreConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object t) throws Exception {
    }
}
