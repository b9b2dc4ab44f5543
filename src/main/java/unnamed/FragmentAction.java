/*
 * Wraps OrderPreSecKillFragment.refreshAddressView as an RxJava Action, so the fragment's address
 * refresh can be passed wherever RxJava expects an Action.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Action;

public final class FragmentAction implements Action
{
    /**
     * Held for as long as this Action is referenced, so the fragment stays reachable through it.
     */
    private final OrderPreSecKillFragment fragment;
    
    private FragmentAction(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentAction(orderPreSecKillFragment);
    }
    
    @Override
    public void run() throws Exception {
        this.fragment.refreshAddressView();
    }
}
