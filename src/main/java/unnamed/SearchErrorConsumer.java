package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Routes a failed first-page search to the presenter's onSearchError, which passes it on to
 * throwError.
 */
final class SearchErrorConsumer implements Consumer {
    private final SearchPresenter presenter;

    private SearchErrorConsumer(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(SearchPresenter presenter) {
        return new SearchErrorConsumer(presenter);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        this.presenter.onSearchError((Throwable)throwable);
    }
}
