/*
 * Wraps OrderPreSecKillFragment.onOrderSubmitted as an RxJava Action, so the fragment is notified
 * through a callback that carries no value.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Action;

public final class FragmentFinishAction implements Action
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentFinishAction(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentFinishAction(orderPreSecKillFragment);
    }
    
    @Override
    public void run() throws Exception {
        // run receives no argument, so onOrderSubmitted gets nothing from the stream that invokes
        // it.
        this.fragment.onOrderSubmitted();
    }
}
