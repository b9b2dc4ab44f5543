/*
 * Success path of RecommendPager.loadMore. It casts each response and hands it, with the caller's
 * list consumer, to handleMorePage, which throws on a non-ok reply and otherwise stores the
 * server's page before emitting the items.
 */
package unnamed;

import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RecommendMoreConsumer implements Consumer {
    private final RecommendPager owner;
    private final Consumer consumer;

    private RecommendMoreConsumer(RecommendPager owner, Consumer consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }

    public static Consumer create(RecommendPager owner, Consumer consumer) {
        return new RecommendMoreConsumer(owner, consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.handleMorePage(consumer, (ResponseJson<PageInfo<ProductInfo>>) v);
    }
}
