/*
 * Success path of loadMorePromotion. It hands each response and the caller's item consumer to
 * handleMorePromotion, which stores the server's page number, emits the advertisements and passes
 * the items on.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductPromotion;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class PromotionRefreshConsumer implements Consumer {
    private final ProductPromotionPresenter owner;
    private final Consumer consumer;

    private PromotionRefreshConsumer(ProductPromotionPresenter owner, Consumer consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }

    public static Consumer create(ProductPromotionPresenter owner, Consumer consumer) {
        return new PromotionRefreshConsumer(owner, consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.handleMorePromotion(consumer, (ResponseJson<ProductPromotion>) v);
    }
}
