/*
 * RxJava consumer bound to one promotion. Each emitted value is passed, together with that
 * promotion, to the host's onPromotionLoaded, so the result stays paired with the promotion it
 * belongs to.
 */
package unnamed;

import com.b2c1919.app.model.entity.BrandPromotionInfo;

import io.reactivex.functions.Consumer;

final class BrandPromotionConsumer2 implements Consumer {

    private final BrandPromotionHost presenter;
    private final BrandPromotionInfo promotionInfo;

    private BrandPromotionConsumer2(BrandPromotionHost presenter, BrandPromotionInfo promotionInfo) {
        this.presenter = presenter;
        this.promotionInfo = promotionInfo;
    }

    public static Consumer create(BrandPromotionHost presenter, BrandPromotionInfo promotionInfo) {
        return new BrandPromotionConsumer2(presenter, promotionInfo);
    }

    @Override
    public void accept(Object value) throws Exception {
        presenter.onPromotionLoaded(promotionInfo, value);
    }
}
