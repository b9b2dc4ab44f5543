package unnamed;

/**
 * Coupons that can still be used.
 */
public class UnUsedCouponPresenter extends CouponListPresenter2 {

    public UnUsedCouponPresenter(Object host) {
        super(host);
    }

    @Override
    protected String getCouponType() {
        return "unused";
    }
}
