/*
 * RxJava Consumer that casts each emitted value to Boolean and passes it to the DrinkFragment's
 * onCouponDialogResult.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentCouponDialogResultConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentCouponDialogResultConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentCouponDialogResultConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The cast is to the boxed Boolean, so a null value passes the cast unchanged.
        this.fragment.onCouponDialogResult((Boolean)value);
    }
}
