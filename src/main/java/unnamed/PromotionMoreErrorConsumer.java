/*
 * Routes errors of a load-more promotion request to the presenter's onMoreError, which calls
 * throwError. The presenter's page is not touched, so a retry asks for the same page.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PromotionMoreErrorConsumer implements Consumer {
    private final ProductPromotionPresenter owner;

    private PromotionMoreErrorConsumer(ProductPromotionPresenter owner) {
        this.owner = owner;
    }

    public static Consumer create(ProductPromotionPresenter owner) {
        return new PromotionMoreErrorConsumer(owner);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.onMoreError((Throwable) v);
    }
}
