/*
 * One shared instance hands each error, cast to Throwable, to the static
 * DrinkSearchPresenter.onSearchHistoryError; getInstance returns that same object every time.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SaveHistoryErrorConsumer implements Consumer {
    private static final SaveHistoryErrorConsumer INSTANCE = new SaveHistoryErrorConsumer();

    private SaveHistoryErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        DrinkSearchPresenter.onSearchHistoryError((Throwable) throwable);
    }
}
