/*
 * Routes an Integer received by this RxJava Consumer into
 * OrderPreSecKillFragment.onInvoiceToggled.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentIntegerConsumer1 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentIntegerConsumer1(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentIntegerConsumer1(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // Values must be Integer; another numeric type such as Long is not converted and throws
        // ClassCastException.
        this.fragment.onInvoiceToggled((Integer)o);
    }
}
