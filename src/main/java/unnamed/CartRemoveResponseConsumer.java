/*
 * Single shared consumer with an empty accept, so the reply to a cart removal request is received
 * and discarded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartRemoveResponseConsumer implements Consumer {
    private static final CartRemoveResponseConsumer instance = new CartRemoveResponseConsumer();

    private CartRemoveResponseConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object t) throws Exception {
    }
}
