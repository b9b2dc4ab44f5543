/*
 * Bridges NewCountTimeView's countdown callback to OrderPreSecKillFragment: when the view calls
 * onFinish, the fragment's onKillExpired runs.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;
import com.b2c1919.app.widget.NewCountTimeView;

public final class FragmentCountDownListener implements NewCountTimeView.CountDownListener
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentCountDownListener(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Typed as the interface, so callers depend only on NewCountTimeView.CountDownListener and not
     * on this class.
     */
    public static NewCountTimeView.CountDownListener create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentCountDownListener(orderPreSecKillFragment);
    }
    
    @Override
    public void onFinish() {
        this.fragment.onKillExpired();
    }
}
