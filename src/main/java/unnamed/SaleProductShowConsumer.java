/*
 * Consumer that forwards each emitted product to SaleProductDialogFragment.onConfirmClick.
 */
package unnamed;

import com.b2c1919.app.ui.order.activity.SaleProductDialogFragment;

import io.reactivex.functions.Consumer;

public final class SaleProductShowConsumer implements Consumer {

    private final SaleProductDialogFragment fragment;

    private SaleProductShowConsumer(SaleProductDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SaleProductDialogFragment fragment) {
        return new SaleProductShowConsumer(fragment);
    }

    @Override
    public void accept(Object product) throws Exception {
        // The value is passed on without a cast, so the fragment decides how to treat it.
        fragment.onConfirmClick(product);
    }
}
