/*
 * Coupon list presenter whose only override gives CouponListPresenter2 the type string "expired".
 */
package unnamed;

/**
 * Coupons past their end date.
 */
public class ExpiredCouponPresenter extends CouponListPresenter2 {

    public ExpiredCouponPresenter(Object host) {
        super(host);
    }

    @Override
    protected String getCouponType() {
        return "expired";
    }
}
