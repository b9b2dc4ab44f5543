/*
 * Recommendation pager whose recommend type is fixed to cart; the constructor hands its host
 * straight to the superclass.
 */
package unnamed;

import com.b2c1919.app.model.entity.RecommendTypeEnum;

public class CartRecommendProvider extends RecommendPager  {

    public CartRecommendProvider(Object host) {
        super(host);
    }

    @Override
    protected RecommendTypeEnum getRecommendType() {
        return RecommendTypeEnum.cart;
    }
}
