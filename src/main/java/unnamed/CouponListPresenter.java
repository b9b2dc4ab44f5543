/*
 * Presenter that loads the user's coupon list and claims a coupon by id; the claim result is
 * replaced by Boolean.TRUE through CouponListTrueMapper before it reaches the consumer.
 */
package unnamed;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CouponInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CouponListPresenter extends BasePresenter {
    public CouponListPresenter(Object host) {
        super(host);
    }

    public void loadCouponList(Consumer<List<CouponInfo>> consumer) {
        submitRequestOK(UserModel.getCouponList(), consumer);
    }

    public void checkCouponReceived(long couponId, Consumer<Boolean> consumer) {
        submitRequestThrowError(toRequestOK(UserModel.getCoupon(couponId))
            .map(CouponListTrueMapper.get()), consumer);
    }
}
