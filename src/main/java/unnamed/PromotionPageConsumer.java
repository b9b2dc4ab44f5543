/*
 * Success path of loadPromotion. It casts each response to ResponseJson of ProductPromotion and
 * hands it, with the caller's item consumer, to handlePromotion. That method throws on a non-ok
 * response and does not update the page number.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductPromotion;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class PromotionPageConsumer implements Consumer {
    private final ProductPromotionPresenter owner;
    private final Consumer consumer;

    private PromotionPageConsumer(ProductPromotionPresenter owner, Consumer consumer) {
        this.owner = owner;
        this.consumer = consumer;
    }

    public static Consumer create(ProductPromotionPresenter owner, Consumer consumer) {
        return new PromotionPageConsumer(owner, consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        owner.handlePromotion(consumer, (ResponseJson<ProductPromotion>) v);
    }
}
