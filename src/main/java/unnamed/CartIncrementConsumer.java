/*
 * Success consumer that captures a handler, the bean read before a cart write, and the caller's
 * consumer. When the write returns a bean, it calls the handler's onAddCountLoaded with those
 * three values, passing the returned bean last. Each instance belongs to one write.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.functions.Consumer;

final class CartIncrementConsumer implements Consumer {
    private final CartActionHandler handler;
    private final OrderCartBean bean;
    private final Consumer consumer;

    private CartIncrementConsumer(CartActionHandler cartActionHandler, OrderCartBean orderCartBean, Consumer consumer) {
        this.handler = cartActionHandler;
        this.bean = orderCartBean;
        this.consumer = consumer;
    }

    public static Consumer create(CartActionHandler cartActionHandler, OrderCartBean orderCartBean, Consumer consumer) {
        return new CartIncrementConsumer(cartActionHandler, orderCartBean, consumer);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.handler.onAddCountLoaded(this.bean, this.consumer, (OrderCartBean) o);
    }
}
