/*
 * Turns a String stream into updates of the view model: each item is cast to String and stored as
 * the recipient name through setRecipientName.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RecipientNameConsumer implements Consumer {

    private final OrderSubmitViewModel target;

    private RecipientNameConsumer(OrderSubmitViewModel target) {
        this.target = target;
    }

    public static Consumer create(OrderSubmitViewModel target) {
        return new RecipientNameConsumer(target);
    }

    @Override
    public void accept(Object o) throws Exception {
        target.setRecipientName(((String) o));
    }
}
