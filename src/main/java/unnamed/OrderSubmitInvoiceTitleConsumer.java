package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's invoice title; each value replaces the last one.
 */
final class OrderSubmitInvoiceTitleConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitInvoiceTitleConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitInvoiceTitleConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setInvoiceTitle((String) o);
    }
}
