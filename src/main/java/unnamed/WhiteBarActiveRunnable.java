/*
 * Runnable that calls isSelected on the held WhiteBarActiveDialogFragment each time it runs,
 * ignores any result and does nothing else.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarActiveDialogFragment;

public final class WhiteBarActiveRunnable implements Runnable {

    private final WhiteBarActiveDialogFragment fragment;

    private WhiteBarActiveRunnable(WhiteBarActiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(WhiteBarActiveDialogFragment fragment) {
        return new WhiteBarActiveRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.isSelected();
    }
}
