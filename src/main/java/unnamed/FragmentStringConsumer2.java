/*
 * Routes a String received by this RxJava Consumer into OrderPreSecKillFragment.showAddressText.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentStringConsumer2 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentStringConsumer2(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentStringConsumer2(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A null String passes the cast and reaches showAddressText as null; a value of any other
        // type throws ClassCastException.
        this.fragment.showAddressText((String)o);
    }
}
