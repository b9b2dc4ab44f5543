/*
 * Consumer that binds a text and an OrderDetailInfo when it is created. For each emitted value, it
 * calls the fragment's onConfirmClick with those two fixed arguments followed by the value.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.order.refund.TransferPictureDialogFragment;

import io.reactivex.functions.Consumer;

public final class TransferPictureResultConsumer implements Consumer {

    private final TransferPictureDialogFragment fragment;
    /**
     * Fixed at creation; if the caller later reassigns its own variable, this consumer keeps the
     * old reference.
     */
    private final String text;
    private final OrderDetailInfo orderDetailInfo;

    private TransferPictureResultConsumer(TransferPictureDialogFragment fragment, String text, OrderDetailInfo orderDetailInfo) {
        this.fragment = fragment;
        this.text = text;
        this.orderDetailInfo = orderDetailInfo;
    }

    public static Consumer create(TransferPictureDialogFragment fragment, String text, OrderDetailInfo orderDetailInfo) {
        return new TransferPictureResultConsumer(fragment, text, orderDetailInfo);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onConfirmClick(this.text, this.orderDetailInfo, value);
    }
}
