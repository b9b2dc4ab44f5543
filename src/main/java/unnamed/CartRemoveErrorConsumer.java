/*
 * Shared consumer that drops whatever it receives. It serves as the error handler for a cart
 * removal request.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartRemoveErrorConsumer implements Consumer {
    private static final CartRemoveErrorConsumer instance = new CartRemoveErrorConsumer();

    private CartRemoveErrorConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
    }
}
