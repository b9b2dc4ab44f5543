/*
 * Requests coupon categories from CouponModel and submits them through BasePresenter, so the
 * caller's action runs only when at least one category came back; failures go to errorConsumer.
 */
package unnamed;

import com.b2c1919.app.model.CouponModel;
import com.b2c1919.app.model.entity.CouponCategoryInfo;
import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

public class CouponCategoryPresenter extends BasePresenter {
    public CouponCategoryPresenter(Object host) {
        super(host);
    }

    public void loadCategories(Action1<CouponCategoryInfo> consumer, Consumer<Throwable> errorConsumer) {
        submitRequestOK(CouponModel.getCouponCategory(), CouponCategoryConsumer2.of(consumer), errorConsumer);
    }
}
