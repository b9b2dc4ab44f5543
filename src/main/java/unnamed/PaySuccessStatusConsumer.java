/*
 * Consumer that casts each emitted value to OrderStatusInfo and delivers it to the fragment's
 * onOrderStatusLoaded. It fits the status consumer parameter of OrderStatusPresenter.queryStatus.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderStatusInfo;
import com.b2c1919.app.ui.order.success.PaySuccessFragment;

import io.reactivex.functions.Consumer;

public final class PaySuccessStatusConsumer implements Consumer {

    private final PaySuccessFragment fragment;

    private PaySuccessStatusConsumer(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(PaySuccessFragment fragment) {
        return new PaySuccessStatusConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onOrderStatusLoaded((OrderStatusInfo) value);
    }
}
