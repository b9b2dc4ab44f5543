package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Routes a failed load-more request to onLoadMoreError. The page already advanced by
 * loadMoreProducts stays as it is.
 */
final class LoadMoreErrorConsumer3 implements Consumer {
    private final DrinkSearchPresenter presenter;

    private LoadMoreErrorConsumer3(DrinkSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(DrinkSearchPresenter presenter) {
        return new LoadMoreErrorConsumer3(presenter);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        this.presenter.onLoadMoreError((Throwable)throwable);
    }
}
