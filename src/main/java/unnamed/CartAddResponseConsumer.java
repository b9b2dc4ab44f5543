/*
 * Shared consumer that discards every value it receives. A single instance is reused by all
 * callers.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CartAddResponseConsumer implements Consumer {
    private static final CartAddResponseConsumer instance = new CartAddResponseConsumer();

    private CartAddResponseConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object t) throws Exception {
    }
}
