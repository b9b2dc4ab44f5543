/*
 * Runnable that captures one View. When it runs, it passes that view to the static
 * FloatingAdvFragment.setTransparentBackground, so the change happens whenever, and on whichever
 * thread, the task is executed.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.adv.FloatingAdvFragment;

/**
 * Lambda
 */
public final class FloatingAdvShowTask implements Runnable {
    private final View view;

    private FloatingAdvShowTask(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        return new FloatingAdvShowTask(view);
    }

    @Override
    public void run() {
        FloatingAdvFragment.setTransparentBackground(view);
    }
}
