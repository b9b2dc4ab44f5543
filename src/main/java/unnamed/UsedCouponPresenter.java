/*
 * Coupon list presenter that asks its parent for coupons of type "used".
 */
package unnamed;

/**
 * Coupons already used.
 */
public class UsedCouponPresenter extends CouponListPresenter2 {

    public UsedCouponPresenter(Object host) {
        super(host);
    }

    @Override
    protected String getCouponType() {
        return "used";
    }
}
