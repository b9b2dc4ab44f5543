/*
 * Click listener bound to one MainActivity. Each click calls activity.onDrinkClick with the
 * clicked view, and the listener keeps a reference to the activity for as long as it exists.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.MainActivity;

/**
 * Lambda
 */
public final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onDrinkClick(view);
    }
}
