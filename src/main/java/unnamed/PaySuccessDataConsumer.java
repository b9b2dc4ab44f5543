/*
 * Consumer for a PaySuccessFragment that casts each value to a raw List and hands it to
 * setProducts. A value that is not a List fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PaySuccessDataConsumer implements Consumer {

    private final PaySuccessFragment fragment;

    private PaySuccessDataConsumer(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(PaySuccessFragment fragment) {
        return new PaySuccessDataConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.setProducts((List) value);
    }
}
