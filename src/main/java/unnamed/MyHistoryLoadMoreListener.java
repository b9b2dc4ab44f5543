package unnamed;

import com.b2c1919.app.ui.user.MyHistoryFragment;
import com.biz.widget.recyclerview.OnMoreListener;

/**
 * Connects the list widget's load-more request to the history fragment: the three position values
 * the widget reports are passed unchanged, with no filtering here, to the fragment's onRetryLoad.
 */
public final class MyHistoryLoadMoreListener implements OnMoreListener {

    private final MyHistoryFragment fragment;

    private MyHistoryLoadMoreListener(MyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static OnMoreListener of(MyHistoryFragment fragment) {
        return new MyHistoryLoadMoreListener(fragment);
    }

    @Override
    public void onMoreAsked(int itemCount, int numberBeforeMore, int currentItemPos) {
        fragment.onRetryLoad(itemCount, numberBeforeMore, currentItemPos);
    }
}
