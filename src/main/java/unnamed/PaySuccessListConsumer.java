/*
 * Consumer that casts each emitted value to a raw List and passes it to the fragment's
 * appendProducts. PaySuccessDataConsumer, by contrast, sends its list to setProducts.
 */
package unnamed;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PaySuccessListConsumer implements Consumer {

    private final PaySuccessFragment fragment;

    private PaySuccessListConsumer(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(PaySuccessFragment fragment) {
        return new PaySuccessListConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.appendProducts((List) value);
    }
}
