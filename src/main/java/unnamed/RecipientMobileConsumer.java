/*
 * Turns a String stream into updates of the view model: each item is cast to String and stored as
 * the recipient mobile through setRecipientMobile.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RecipientMobileConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private RecipientMobileConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new RecipientMobileConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setRecipientMobile(((String) o));
    }
}
