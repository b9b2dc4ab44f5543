package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Handles the response to a next-page footprint request: the value is cast to ResponseJson and
 * passed, with the caller's list callback captured at creation, to onMorePageLoaded, which
 * advances the page counter and delivers the items.
 */
final class LoadMorePageConsumer implements Consumer {

    private final MyHistoryPresenter presenter;
    private final Consumer callback;

    private LoadMorePageConsumer(MyHistoryPresenter presenter, Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static Consumer of(MyHistoryPresenter presenter, Consumer callback) {
        return new LoadMorePageConsumer(presenter, callback);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onMorePageLoaded(callback, (ResponseJson) o);
    }
}
