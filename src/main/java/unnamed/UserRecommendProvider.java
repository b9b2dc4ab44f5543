/*
 * Recommendation pager whose recommend type is fixed to user; the constructor hands its argument
 * straight to the superclass.
 */
package unnamed;

import com.b2c1919.app.model.entity.RecommendTypeEnum;

public class UserRecommendProvider extends RecommendPager  {

    public UserRecommendProvider(Object object) {
        super(object);
    }

    @Override
    protected RecommendTypeEnum getRecommendType() {
        return RecommendTypeEnum.user;
    }
}
