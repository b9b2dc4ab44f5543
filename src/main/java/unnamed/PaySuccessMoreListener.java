/*
 * Load-more listener: when more items are asked for, it passes the overall item count,
 * itemsBeforeMore and the last visible position straight to the fragment's onRefreshRequested,
 * unchanged and in the same order.
 */
package unnamed;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class PaySuccessMoreListener implements OnMoreListener {

    private final PaySuccessFragment fragment;

    private PaySuccessMoreListener(PaySuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static OnMoreListener create(PaySuccessFragment fragment) {
        return new PaySuccessMoreListener(fragment);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        this.fragment.onRefreshRequested(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
    }
}
