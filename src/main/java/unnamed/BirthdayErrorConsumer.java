/*
 * Handles failures of the birthday update request by casting each emitted value to Throwable and
 * passing it to the presenter's onBirthdayError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class BirthdayErrorConsumer implements Consumer {

    private final ProfileEditPresenter presenter;

    private BirthdayErrorConsumer(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(ProfileEditPresenter presenter) {
        return new BirthdayErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onBirthdayError((Throwable) o);
    }
}
