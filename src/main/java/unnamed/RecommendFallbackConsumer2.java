/*
 * Success path of the network fallback that starts when the cache list is empty. It hands the
 * response and the caller's list consumer to handleFallbackPage, which records the server's page
 * and delivers the items, or an empty list when none were sent.
 */
package unnamed;

import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RecommendFallbackConsumer2 implements Consumer {
    private final RecommendPager owner;
    private final Consumer consumer;

    private RecommendFallbackConsumer2(RecommendPager owner, Consumer consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }

    public static Consumer create(RecommendPager owner, Consumer consumer) {
        return new RecommendFallbackConsumer2(owner, consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.handleFallbackPage(consumer, (ResponseJson<PageInfo<ProductInfo>>) v);
    }
}
