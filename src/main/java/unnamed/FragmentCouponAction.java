/*
 * Action1 callback that casts its argument to CouponPackage and hands it to onCouponPackage on the
 * wrapped DrinkFragment.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.util.Action1;

public final class FragmentCouponAction implements Action1 {

    private final DrinkFragment fragment;

    private FragmentCouponAction(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DrinkFragment fragment) {
        return new FragmentCouponAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Unlike the Rx consumers here, call declares no checked exception.
        this.fragment.onCouponPackage((CouponPackage) value);
    }
}
