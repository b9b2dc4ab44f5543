package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Handles failures of the next-page footprint request by casting each emitted value to Throwable
 * and passing it to MyHistoryPresenter's onLoadMoreError, which calls throwError.
 */
final class LoadMoreErrorConsumer2 implements Consumer {

    private final MyHistoryPresenter presenter;

    private LoadMoreErrorConsumer2(MyHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(MyHistoryPresenter presenter) {
        return new LoadMoreErrorConsumer2(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onLoadMoreError((Throwable) o);
    }
}
