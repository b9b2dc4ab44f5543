package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's invoice deposit bank; each value replaces the last one.
 */
final class OrderSubmitDepositBankConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private OrderSubmitDepositBankConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new OrderSubmitDepositBankConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setDepositBank((String) o);
    }
}
