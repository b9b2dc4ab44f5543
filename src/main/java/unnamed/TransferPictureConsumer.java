/*
 * Consumer bound to a TransferPictureDialogFragment. It passes every emitted value, without any
 * cast, to onCloseClick, so the value keeps its Object type when it reaches the fragment.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.TransferPictureDialogFragment;

import io.reactivex.functions.Consumer;

public final class TransferPictureConsumer implements Consumer {

    private final TransferPictureDialogFragment fragment;

    private TransferPictureConsumer(TransferPictureDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(TransferPictureDialogFragment fragment) {
        return new TransferPictureConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onCloseClick(value);
    }
}
