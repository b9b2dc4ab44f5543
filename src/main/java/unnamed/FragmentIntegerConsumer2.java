/*
 * Routes an Integer received by this RxJava Consumer into
 * OrderPreSecKillFragment.onInvoiceTypeSelected.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentIntegerConsumer2 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentIntegerConsumer2(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentIntegerConsumer2(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // Values must be Integer; a Short or Long is not widened by this cast and throws
        // ClassCastException.
        this.fragment.onInvoiceTypeSelected((Integer)o);
    }
}
