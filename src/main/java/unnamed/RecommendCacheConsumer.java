/*
 * Success path of loadFromCache. Each cached list goes to the pager's onCacheLoaded together with
 * both caller consumers. A non-empty list is delivered directly; otherwise a network request
 * reuses the same consumers.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RecommendCacheConsumer implements Consumer {
    private final RecommendPager owner;
    private final Consumer successConsumer;
    private final Consumer errorConsumer;

    private RecommendCacheConsumer(RecommendPager owner, Consumer successConsumer, Consumer errorConsumer) {
        this.owner = owner;
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;
    }

    public static Consumer create(RecommendPager owner, Consumer successConsumer, Consumer errorConsumer) {
        return new RecommendCacheConsumer(owner, successConsumer, errorConsumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The value must be a List; the element type is not checked by the cast.
        owner.onCacheLoaded(successConsumer, errorConsumer, (List<ProductInfo>) v);
    }
}
