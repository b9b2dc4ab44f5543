package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.user.MyHistoryFragment;

/**
 * Swipe-to-refresh listener for the history screen that forwards every refresh gesture to the
 * fragment's onRefresh and keeps no state of its own besides the fragment.
 */
public final class MyHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MyHistoryFragment fragment;

    private MyHistoryRefreshListener(MyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener of(MyHistoryFragment fragment) {
        return new MyHistoryRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.onRefresh();
    }
}
