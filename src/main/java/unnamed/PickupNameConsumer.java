package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's pickup name; each value replaces the last one.
 */
final class PickupNameConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private PickupNameConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new PickupNameConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setPickupName((String) o);
    }
}
