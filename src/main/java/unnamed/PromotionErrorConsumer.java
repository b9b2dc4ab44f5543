/*
 * Routes errors of the first promotion page back to the owning presenter's onPromotionError, which
 * passes them to throwError. Values must be Throwables.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PromotionErrorConsumer implements Consumer {
    private final ProductPromotionPresenter owner;

    private PromotionErrorConsumer(ProductPromotionPresenter owner) {
        this.owner = owner;
    }

    public static Consumer create(ProductPromotionPresenter owner) {
        return new PromotionErrorConsumer(owner);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.onPromotionError((Throwable) v);
    }
}
