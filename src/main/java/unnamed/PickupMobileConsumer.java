package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Feeds a string stream into the view model's pickup phone; each value replaces the last one.
 */
final class PickupMobileConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private PickupMobileConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new PickupMobileConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setPickupMobile((String) o);
    }
}
