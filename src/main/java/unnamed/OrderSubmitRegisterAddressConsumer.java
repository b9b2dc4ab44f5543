package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's invoice registered address; each value replaces the last one.
 */
final class OrderSubmitRegisterAddressConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitRegisterAddressConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitRegisterAddressConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setRegisterAddress((String) o);
    }
}
