package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Handles failures of the gender update request: each emitted value is cast to Throwable and
 * passed to the presenter's onGenderError, which calls throwError.
 */
final class GenderErrorConsumer implements Consumer {

    private final ProfileEditPresenter presenter;

    private GenderErrorConsumer(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(ProfileEditPresenter presenter) {
        return new GenderErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onGenderError((Throwable) o);
    }
}
