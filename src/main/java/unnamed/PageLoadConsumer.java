/*
 * Handles the response to the first footprint page request: it is cast to ResponseJson and passed,
 * with the caller's callback captured at creation, to onPageLoaded, which records the page and
 * emits the items.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class PageLoadConsumer implements Consumer {

    private final MyHistoryPresenter presenter;
    private final Consumer callback;

    private PageLoadConsumer(MyHistoryPresenter presenter, Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static Consumer of(MyHistoryPresenter presenter, Consumer callback) {
        return new PageLoadConsumer(presenter, callback);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onPageLoaded(callback, (ResponseJson) o);
    }
}
