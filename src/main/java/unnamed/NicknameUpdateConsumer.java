package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Keeps the nickname that was sent in the update request and, when the response arrives, passes
 * both to onNicknameUpdated, which stores this kept nickname because the response is only checked
 * for success.
 */
final class NicknameUpdateConsumer implements Consumer {

    private final ProfileEditPresenter presenter;
    private final String nickname;

    private NicknameUpdateConsumer(ProfileEditPresenter presenter,
                                   String nickname) {
        this.presenter = presenter;
        this.nickname = nickname;
    }

    public static Consumer of(ProfileEditPresenter presenter, String nickname) {
        return new NicknameUpdateConsumer(presenter, nickname);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onNicknameUpdated(nickname, (ResponseJson) o);
    }
}
