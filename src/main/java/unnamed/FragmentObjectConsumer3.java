/*
 * Forwards any value received by this RxJava Consumer to OrderPreSecKillFragment.openInvoiceList.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentObjectConsumer3 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentObjectConsumer3(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentObjectConsumer3(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // With no cast here, what openInvoiceList does with the value depends only on the
        // fragment, not on this class.
        this.fragment.openInvoiceList(o);
    }
}
