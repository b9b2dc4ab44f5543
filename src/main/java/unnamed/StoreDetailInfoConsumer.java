/*
 * RxJava Consumer bound to one StoreDetailActivity. Each received value is cast to StoreInfo and
 * passed to activity.showStoreInfo; a value of any other type fails the cast with
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.model.entity.StoreInfo;
import com.b2c1919.app.ui.home.StoreDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
public final class StoreDetailInfoConsumer implements Consumer {
    private final StoreDetailActivity activity;

    private StoreDetailInfoConsumer(StoreDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(StoreDetailActivity activity) {
        return new StoreDetailInfoConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.showStoreInfo((StoreInfo) o);
    }
}
