/*
 * Routes errors from the avatar update request back into the profile presenter: each emitted value
 * is cast to Throwable and passed to onAvatarError, which hands it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AvatarLoadErrorConsumer implements Consumer {

    private final ProfileEditPresenter presenter;

    private AvatarLoadErrorConsumer(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(ProfileEditPresenter presenter) {
        return new AvatarLoadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onAvatarError((Throwable) o);
    }
}
