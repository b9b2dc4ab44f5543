/*
 * Consumer that ties an emitted value to one list row. The adapter, row position and view holder
 * are fixed at creation, and each accepted value goes to onProductClick together with them.
 */
package unnamed;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.order.success.PaySuccessFragment;

import io.reactivex.functions.Consumer;

public final class PaySuccessAdapterHolderConsumer implements Consumer {

    private final PaySuccessFragment.PaySuccessAdapter adapter;
    /**
     * Captured once; if rows move after creation, later calls still report this original position.
     */
    private final int                                  position;
    private final BaseViewHolder                       holder;

    private PaySuccessAdapterHolderConsumer(PaySuccessFragment.PaySuccessAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static Consumer create(PaySuccessFragment.PaySuccessAdapter adapter, int position, BaseViewHolder holder) {
        return new PaySuccessAdapterHolderConsumer(adapter, position, holder);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.adapter.onProductClick(this.position, this.holder, value);
    }
}
