/*
 * Forwards any value received by this RxJava Consumer to OrderPreSecKillFragment.onLocateClick.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentObjectConsumer1 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentObjectConsumer1(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentObjectConsumer1(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // No cast is applied, so a value of any type, including null, reaches the fragment
        // unchanged.
        this.fragment.onLocateClick(o);
    }
}
