/*
 * Consumer that casts each value to String and shows it through the fragment's showError. A value
 * of another type fails with ClassCastException, while null passes through the cast.
 */
package unnamed;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

import io.reactivex.functions.Consumer;

public final class PaySuccessMessageConsumer implements Consumer {

    private final PaySuccessFragment fragment;

    private PaySuccessMessageConsumer(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(PaySuccessFragment fragment) {
        return new PaySuccessMessageConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.showError((String) value);
    }
}
