/*
 * Loads one coupon's details by id: the response passes through CouponDetailResponseConsumer
 * before it reaches the caller, and errors go to handleError.
 */
package unnamed;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CouponInfo;

import io.reactivex.functions.Consumer;

public class CouponDetailPresenter extends BasePresenter {
    public CouponDetailPresenter(Object host) {
        super(host);
    }

    public void loadCouponDetail(Consumer<CouponInfo> consumer, long couponId) {
        submitRequest(UserModel.couponDetail(couponId),
            CouponDetailResponseConsumer.of(consumer),
            CouponDetailErrorConsumer.of(this));
    }

    /**
     * Package-private so CouponDetailErrorConsumer can call it; it passes the throwable on to
     * BasePresenter's throwError.
     */
    void handleError(Throwable throwable) throws Exception {
        throwError(throwable);
    }
}
