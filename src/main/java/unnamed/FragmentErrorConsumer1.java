/*
 * Routes an error received by this RxJava Consumer to
 * OrderPreSecKillFragment.onAddressLookupError.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorConsumer1 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentErrorConsumer1(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentErrorConsumer1(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // Because the value is cast to Throwable, attaching this as a handler for ordinary values
        // instead of errors fails with ClassCastException.
        this.fragment.onAddressLookupError((Throwable)o);
    }
}
