/*
 * Runnable that calls reloadItems on the FilterKeyFragment it was created with, letting that
 * reload run wherever a Runnable is accepted.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterKeyFragment;

public final class KeyFragmentRunnable implements Runnable {
    private final FilterKeyFragment fragment;

    private KeyFragmentRunnable(FilterKeyFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(FilterKeyFragment fragment) {
        return new KeyFragmentRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.reloadItems();
    }
}
