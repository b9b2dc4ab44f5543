/*
 * Wraps a fragment in a Runnable whose run calls showProgressAndReload on it, so that step can be
 * handed to any code that accepts a plain Runnable.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

public final class BaseOrderListRetryRunnable implements Runnable {
    private final BaseOrderListFragment fragment;

    private BaseOrderListRetryRunnable(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseOrderListFragment fragment) {
        return new BaseOrderListRetryRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showProgressAndReload();
    }
}
