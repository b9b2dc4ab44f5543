package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Handles failures of the nickname update request: each emitted value is cast to Throwable and
 * passed to the presenter's onNicknameError, which calls throwError.
 */
final class NicknameErrorConsumer implements Consumer {

    private final ProfileEditPresenter presenter;

    private NicknameErrorConsumer(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(ProfileEditPresenter presenter) {
        return new NicknameErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onNicknameError((Throwable) o);
    }
}
