/*
 * Runnable that holds one View and, when run, passes it to the static
 * FilterKeyFragment.setTransparentBackground, so no fragment instance is needed.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.category.filter.FilterKeyFragment;

public final class KeyViewRunnable implements Runnable {
    private final View view;

    private KeyViewRunnable(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        return new KeyViewRunnable(view);
    }

    @Override
    public void run() {
        FilterKeyFragment.setTransparentBackground(view);
    }
}
