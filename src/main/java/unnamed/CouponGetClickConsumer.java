/*
 * Consumer bound to one promotion item that forwards each emitted value to
 * CouponGetDialogFragment.onConfirmClick together with that item.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderPromotionDialogItemInfo;
import com.b2c1919.app.ui.order.activity.CouponGetDialogFragment;

import io.reactivex.functions.Consumer;

public final class CouponGetClickConsumer implements Consumer {

    private final CouponGetDialogFragment fragment;
    private final OrderPromotionDialogItemInfo info;

    private CouponGetClickConsumer(CouponGetDialogFragment fragment, OrderPromotionDialogItemInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public static Consumer create(CouponGetDialogFragment fragment, OrderPromotionDialogItemInfo info) {
        return new CouponGetClickConsumer(fragment, info);
    }

    @Override
    public void accept(Object view) throws Exception {
        // The item is fixed at creation; the emitted value is passed on uncast as the view
        // argument.
        fragment.onConfirmClick(info, view);
    }
}
