package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's invoice deposit account; each value replaces the last one.
 */
final class OrderSubmitDepositAccountConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitDepositAccountConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitDepositAccountConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setDepositAccount((String) o);
    }
}
