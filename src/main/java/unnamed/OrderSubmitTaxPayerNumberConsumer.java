package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's taxpayer number; each value replaces the last one.
 */
final class OrderSubmitTaxPayerNumberConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitTaxPayerNumberConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitTaxPayerNumberConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setTaxPayerNumber((String) o);
    }
}
