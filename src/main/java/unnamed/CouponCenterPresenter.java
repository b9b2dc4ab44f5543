/*
 * Presenter for the coupon center: it claims a coupon by id, loads one category's coupon list
 * through CouponCenterListMapper, and can run an action after a short delay, all through
 * BasePresenter's submit helpers.
 */
package unnamed;

import android.support.annotation.VisibleForTesting;

import com.b2c1919.app.model.CouponModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CouponCenterItemEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CouponCenterPresenter extends BasePresenter {
    public CouponCenterPresenter(Object host) {
        super(host);
    }

    public void fetchCoupon(long couponId, Consumer<Boolean> consumer) {
        // Every value coming out of toRequestOK is mapped to Boolean.TRUE, so the consumer
        // receives true and the response content itself is dropped.
        submitRequestThrowError(toRequestOK(UserModel.getCoupon(couponId))
            .map(ConstantTrueCenterMapper.get()), consumer);
    }

    public void fetchCouponCenterList(long cateId, Consumer<List<CouponCenterItemEntity>> consumer) {
        submitRequestThrowError(CouponModel.getCouponCenterList(cateId).map(CouponCenterListMapper.get()), consumer);
    }

    @VisibleForTesting
    public void runAfterDelay(final Action action) {
        // Observable.just(0).delay emits 0 once, 500 ms later; the value is ignored and serves
        // only to trigger action.run.
        submitRequest(Observable.just(0).delay(500, TimeUnit.MILLISECONDS), new Consumer<Integer>() {
            @Override
            public void accept(Integer value) throws Exception {
                runAction(value);
            }

            public void runAction(Integer ignored) throws Exception {
                action.run();
            }
        });
    }
}
