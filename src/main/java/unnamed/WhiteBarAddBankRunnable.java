/*
 * Runnable bound to a WhiteBarAddBankFragment that calls the fragment's goBack every time it runs,
 * and does nothing else.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

public final class WhiteBarAddBankRunnable implements Runnable {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankRunnable(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankRunnable(fragment);
    }

    @Override
    public void run() {
        this.fragment.goBack();
    }
}
