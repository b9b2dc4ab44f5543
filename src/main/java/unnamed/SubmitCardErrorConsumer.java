/*
 * Error callback for submitCardInfo: casts each value to Throwable and passes it to onSubmitError,
 * which hands it on to the presenter's throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SubmitCardErrorConsumer implements Consumer {

    private final WhiteBarVerificationPresenter presenter;

    private SubmitCardErrorConsumer(WhiteBarVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(WhiteBarVerificationPresenter presenter) {
        return new SubmitCardErrorConsumer(presenter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onSubmitError((Throwable) value);
    }
}
