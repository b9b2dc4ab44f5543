/*
 * Receives failures raised while delivering a load-more page to the caller's consumer and passes
 * them to the pager's onMoreError, which calls throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RecommendMoreErrorConsumer implements Consumer {
    private final RecommendPager owner;

    private RecommendMoreErrorConsumer(RecommendPager owner) {
        this.owner = owner;
    }

    public static Consumer create(RecommendPager owner) {
        return new RecommendMoreErrorConsumer(owner);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.onMoreError((Throwable) v);
    }
}
