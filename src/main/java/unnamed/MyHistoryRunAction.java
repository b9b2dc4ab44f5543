package unnamed;

import com.b2c1919.app.ui.user.MyHistoryFragment;

import io.reactivex.functions.Action;

/**
 * RxJava Action bound to the history fragment; running it calls the fragment's onClearSuccess, and
 * any exception from that call propagates to whatever invoked run.
 */
public final class MyHistoryRunAction implements Action {

    private final MyHistoryFragment fragment;

    private MyHistoryRunAction(MyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action of(MyHistoryFragment fragment) {
        return new MyHistoryRunAction(fragment);
    }

    @Override
    public void run() throws Exception {
        fragment.onClearSuccess();
    }
}
