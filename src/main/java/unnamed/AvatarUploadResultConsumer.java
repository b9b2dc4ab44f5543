/*
 * Carries the avatar string and the caller's callback through the avatar update request; when the
 * response arrives, it is cast to ResponseJson and given to the presenter's onAvatarUploaded along
 * with both captured values.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class AvatarUploadResultConsumer implements Consumer {
    /**
     * The avatar is kept here because onAvatarUploaded uses the response only for its ok check,
     * never as the source of the avatar value.
     */
    private final ProfileEditPresenter presenter;
    private final String avatar;
    private final Consumer callback;

    private AvatarUploadResultConsumer(ProfileEditPresenter presenter,
                                       String avatar, Consumer callback) {
        this.presenter = presenter;
        this.avatar = avatar;
        this.callback = callback;
    }

    public static Consumer of(ProfileEditPresenter presenter, String avatar, Consumer callback) {
        return new AvatarUploadResultConsumer(presenter, avatar, callback);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onAvatarUploaded(avatar, callback, (ResponseJson) o);
    }
}
