package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.user.MyHistoryFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Delivers the first page of footprint products after a reload: each emitted value is cast,
 * unchecked, to a list of ProductInfo and passed to the history fragment's onRefreshed.
 */
public final class MyHistoryRefreshConsumer implements Consumer {

    private final MyHistoryFragment fragment;

    private MyHistoryRefreshConsumer(MyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer of(MyHistoryFragment fragment) {
        return new MyHistoryRefreshConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        fragment.onRefreshed((List<ProductInfo>) o);
    }
}
