/*
 * Error callback that casts each emitted value to Throwable and passes it to the presenter's
 * onLoadError. Instances are built through the static of factory.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoadErrorConsumer implements Consumer {

    private final MyHistoryPresenter presenter;

    private LoadErrorConsumer(MyHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(MyHistoryPresenter presenter) {
        return new LoadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // A non-Throwable value throws ClassCastException here.
        presenter.onLoadError((Throwable) o);
    }
}
