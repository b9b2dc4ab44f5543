/*
 * Runnable that captures one view at creation and, each time it runs, hands that view to the
 * static BaseActivity.enableViewAfterDelay, keeping no other state.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.base.BaseActivity;

public final class ActivityViewDelayRunnable implements Runnable {
    private final View view;

    private ActivityViewDelayRunnable(View view) {
        this.view = view;
    }

    public static Runnable create(View view) {
        return new ActivityViewDelayRunnable(view);
    }

    @Override
    public void run() {
        BaseActivity.enableViewAfterDelay(this.view);
    }
}
