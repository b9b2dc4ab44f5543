/*
 * Consumer bound to one BrandPromotionInfo: each emitted value is passed, uncast, to the host's
 * onPromotionResult together with that info, so the host receives both the result and its
 * promotion.
 */
package unnamed;

import com.b2c1919.app.model.entity.BrandPromotionInfo;

import io.reactivex.functions.Consumer;

final class BrandPromotionConsumer implements Consumer {
    private final BrandPromotionHost host;
    private final BrandPromotionInfo info;

    private BrandPromotionConsumer(BrandPromotionHost host, BrandPromotionInfo info) {
        this.host = host;
        this.info = info;
    }

    public static Consumer create(BrandPromotionHost host, BrandPromotionInfo info) {
        return new BrandPromotionConsumer(host, info);
    }

    @Override
    public void accept(Object o) throws Exception {
        this.host.onPromotionResult(this.info, o);
    }
}
