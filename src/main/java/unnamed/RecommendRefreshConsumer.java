/*
 * Success path of RecommendPager.refresh. It casts each response and hands it, with the caller's
 * list consumer, to handleRefreshPage, which throws on a non-ok reply and otherwise stores the
 * server's page and emits the items.
 */
package unnamed;

import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RecommendRefreshConsumer implements Consumer {
    private final RecommendPager owner;
    private final Consumer consumer;

    private RecommendRefreshConsumer(RecommendPager owner, Consumer consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }

    public static Consumer create(RecommendPager owner, Consumer consumer) {
        return new RecommendRefreshConsumer(owner, consumer);
    }

    @Override
    public void accept(Object v) throws Exception {

        owner.handleRefreshPage(consumer, (ResponseJson<PageInfo<ProductInfo>>) v);

    }
}
