package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's detail address; each value replaces the last one.
 */
final class OrderSubmitDetailAddressConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitDetailAddressConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitDetailAddressConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setDetailAddress((String) o);
    }
}
