/*
 * First step after the compressed image upload finishes: the emitted value is cast to a String and
 * passed, with the caller's callback captured at creation, to the presenter's requestAvatarUpload,
 * which sends the avatar update request.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AvatarUploadConsumer implements Consumer {

    private final ProfileEditPresenter presenter;
    private final Consumer callback;

    private AvatarUploadConsumer(ProfileEditPresenter presenter,
                                 Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static Consumer of(ProfileEditPresenter presenter, Consumer consumer) {
        return new AvatarUploadConsumer(presenter, consumer);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.requestAvatarUpload(callback, (String) o);
    }
}
