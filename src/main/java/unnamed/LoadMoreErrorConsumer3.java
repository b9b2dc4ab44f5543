package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Routes a failed load-more request to onLoadMoreError, which steps back the page advanced by
 * loadMoreProducts.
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
