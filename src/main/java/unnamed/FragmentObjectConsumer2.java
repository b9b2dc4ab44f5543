/*
 * Forwards any value received by this RxJava Consumer to OrderPreSecKillFragment.openAddressList.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentObjectConsumer2 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentObjectConsumer2(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentObjectConsumer2(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // The value is passed as a plain Object, so this consumer never fails on the type of what
        // it receives.
        this.fragment.openAddressList(o);
    }
}
