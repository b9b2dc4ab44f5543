/*
 * One shared instance hands each emitted value, cast to Boolean, to the static
 * DrinkSearchPresenter.onSearchHistorySaved; getInstance returns that same object every time.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SaveHistorySuccessConsumer implements Consumer {
    private static final SaveHistorySuccessConsumer INSTANCE = new SaveHistorySuccessConsumer();

    private SaveHistorySuccessConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object saved) throws Exception {
        DrinkSearchPresenter.onSearchHistorySaved((Boolean) saved);
    }
}
