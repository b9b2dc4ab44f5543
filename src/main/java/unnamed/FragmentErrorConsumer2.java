/*
 * Routes an error received by this RxJava Consumer to OrderPreSecKillFragment.onAddressError.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorConsumer2 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentErrorConsumer2(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Every call builds a new instance; two instances made for one fragment are distinct objects
     * that both forward to it.
     */
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentErrorConsumer2(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        this.fragment.onAddressError((Throwable)o);
    }
}
