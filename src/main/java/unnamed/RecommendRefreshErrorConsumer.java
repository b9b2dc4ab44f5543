/*
 * Receives failures raised while delivering a refreshed page to the caller's consumer and passes
 * them to the pager's onRefreshError, which calls throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RecommendRefreshErrorConsumer implements Consumer {
    private final RecommendPager owner;

    private RecommendRefreshErrorConsumer(RecommendPager owner) {
        this.owner = owner;
    }

    public static Consumer create(RecommendPager owner) {
        return new RecommendRefreshErrorConsumer(owner);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.onRefreshError((Throwable) v);
    }
}
