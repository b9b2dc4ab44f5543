/*
 * Shared consumer that takes a loaded OrderCartBean and posts its product id and count as a
 * CartAddEvent on the default EventBus. A value that is not an OrderCartBean makes the cast throw
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;
import com.b2c1919.app.event.CartAddEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

final class CartAddEventConsumer implements Consumer {
    private static final CartAddEventConsumer instance = new CartAddEventConsumer();

    private CartAddEventConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        OrderCartBean orderCartBean = (OrderCartBean) o;
        EventBus.getDefault().post(new CartAddEvent(orderCartBean.getProductId().longValue(), orderCartBean.getCount().intValue()));
    }
}
