package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.user.MyHistoryFragment;

/**
 * Toolbar menu listener for the history screen that lets the fragment's onClearMenuClick handle
 * every menu item and returns its boolean unchanged, so that method alone decides whether the
 * click counts as handled.
 */
public final class MyHistoryMenuItemListener implements Toolbar.OnMenuItemClickListener {

    private final MyHistoryFragment fragment;

    private MyHistoryMenuItemListener(MyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Toolbar.OnMenuItemClickListener of(MyHistoryFragment fragment) {
        return new MyHistoryMenuItemListener(fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onClearMenuClick(item);
    }
}
