/*
 * Single shared click listener with no state. Every click passes the view to the static
 * MainActivity.noOpClick, so one instance can be set on many views.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.MainActivity;

/**
 * Lambda
 */
public final class MainActivityStaticClickListener implements View.OnClickListener {
    private static final MainActivityStaticClickListener INSTANCE = new MainActivityStaticClickListener();

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    private MainActivityStaticClickListener() {
    }

    @Override
    public void onClick(View view) {
        MainActivity.noOpClick(view);
    }
}
