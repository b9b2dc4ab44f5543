/*
 * Passes each emitted error, cast to Throwable, to onSearchError on the presenter given to create;
 * every create call makes a fresh instance bound to that presenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SearchErrorConsumer implements Consumer {
    private final DrinkSearchPresenter presenter;

    private SearchErrorConsumer(DrinkSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(DrinkSearchPresenter presenter) {
        return new SearchErrorConsumer(presenter);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        this.presenter.onSearchError((Throwable)throwable);
    }
}
