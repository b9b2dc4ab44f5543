/*
 * Consumer that forwards each emitted value to SaleProductDialogFragment.onCloseClick.
 */
package unnamed;

import com.b2c1919.app.ui.order.activity.SaleProductDialogFragment;

import io.reactivex.functions.Consumer;

public final class SaleProductDialogConsumer implements Consumer {

    private final SaleProductDialogFragment fragment;

    private SaleProductDialogConsumer(SaleProductDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(SaleProductDialogFragment fragment) {
        return new SaleProductDialogConsumer(fragment);
    }

    @Override
    public void accept(Object view) throws Exception {
        // The value is passed on without a cast, so the fragment decides how to treat it.
        fragment.onCloseClick(view);
    }
}
