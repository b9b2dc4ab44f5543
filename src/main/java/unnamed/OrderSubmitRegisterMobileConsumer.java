package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's invoice registered phone; each value replaces the last one.
 */
final class OrderSubmitRegisterMobileConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitRegisterMobileConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitRegisterMobileConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setRegisterMobile((String) o);
    }
}
