/*
 * Wraps a fragment in a Runnable whose run calls showProgressAndRefetch on it, so that step can be
 * handed to any code that accepts a plain Runnable.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

public final class BaseOrderListReloadRunnable implements Runnable {
    private final BaseOrderListFragment fragment;

    private BaseOrderListReloadRunnable(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(BaseOrderListFragment fragment) {
        return new BaseOrderListReloadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showProgressAndRefetch();
    }
}
