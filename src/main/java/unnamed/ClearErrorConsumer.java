/*
 * Sends each error of the footprint-clear request, cast to Throwable, to MyHistoryPresenter's
 * onClearError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ClearErrorConsumer implements Consumer {

    private final MyHistoryPresenter presenter;

    private ClearErrorConsumer(MyHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(MyHistoryPresenter presenter) {
        return new ClearErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onClearError((Throwable) o);
    }
}
