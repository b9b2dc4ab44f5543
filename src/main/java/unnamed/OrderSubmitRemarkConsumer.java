package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's order remark; each value replaces the last one.
 */
final class OrderSubmitRemarkConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitRemarkConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitRemarkConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setRemark((String) o);
    }
}
