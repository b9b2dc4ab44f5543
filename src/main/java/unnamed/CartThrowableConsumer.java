/*
 * Error consumer that casts each value to Throwable and passes it to onDeleteError on the
 * CartFragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartThrowableConsumer implements Consumer {

    private final CartFragment fragment;

    private CartThrowableConsumer(CartFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(CartFragment fragment) {
        return new CartThrowableConsumer(fragment);
    }

    @Override
    public void accept(Object e) throws Exception {
        fragment.onDeleteError((Throwable) e);
    }
}
