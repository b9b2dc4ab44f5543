/*
 * RxJava Consumer bound to one StoreDetailActivity. Each received value is cast to Throwable and
 * passed to activity.onLoadError, which makes it suitable as the error callback of a subscription.
 */
package unnamed;

import com.b2c1919.app.ui.home.StoreDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
public final class StoreDetailErrorConsumer implements Consumer {
    private final StoreDetailActivity activity;

    private StoreDetailErrorConsumer(StoreDetailActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(StoreDetailActivity activity) {
        return new StoreDetailErrorConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        activity.onLoadError((Throwable) o);
    }
}
