/*
 * Consumer that forwards each emitted value to CouponGetDialogFragment.onCloseClick.
 */
package unnamed;

import com.b2c1919.app.ui.order.activity.CouponGetDialogFragment;

import io.reactivex.functions.Consumer;

public final class CouponGetDialogConsumer implements Consumer {

    private final CouponGetDialogFragment fragment;

    private CouponGetDialogConsumer(CouponGetDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(CouponGetDialogFragment fragment) {
        return new CouponGetDialogConsumer(fragment);
    }

    @Override
    public void accept(Object view) throws Exception {
        // The value is passed on without a cast, so the fragment decides how to treat it.
        fragment.onCloseClick(view);
    }
}
