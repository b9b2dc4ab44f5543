/*
 * Wraps a caller's consumer and, for each OrderCartBean it receives, emits only the bean's count,
 * so a bean holding 3 sends 3. Nothing is posted to the event bus.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class CartCountSuccessConsumer implements Consumer {
    private final Consumer consumer;

    private CartCountSuccessConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new CartCountSuccessConsumer(consumer);
    }

    @Override
    public void accept(Object o) throws Exception {
        Observable.just(Integer.valueOf(((OrderCartBean) o).getCount().intValue())).subscribe(this.consumer);
    }
}
