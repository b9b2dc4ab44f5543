/*
 * Wraps a fragment in a Runnable whose run calls showProgressAndRefresh on it, so that step can be
 * handed to any code that accepts a plain Runnable.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

public final class BaseOrderListEmptyRunnable implements Runnable {
    private final BaseOrderListFragment fragment;

    private BaseOrderListEmptyRunnable(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseOrderListFragment fragment) {
        return new BaseOrderListEmptyRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showProgressAndRefresh();
    }
}
