/*
 * Routes a String received by this RxJava Consumer into OrderPreSecKillFragment.onInputChanged.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentStringConsumer1 implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentStringConsumer1(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentStringConsumer1(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // An empty string passes through like any other text; a non-String value throws
        // ClassCastException instead.
        this.fragment.onInputChanged((String)o);
    }
}
