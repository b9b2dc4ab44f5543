/*
 * Shared no-op consumer. Whatever reaches it, such as an error from a cart registration request,
 * is discarded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartAddErrorIgnoreConsumer implements Consumer {
    private static final CartAddErrorIgnoreConsumer instance = new CartAddErrorIgnoreConsumer();

    private CartAddErrorIgnoreConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
    }
}
