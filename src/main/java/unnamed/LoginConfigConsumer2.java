package unnamed;

import com.b2c1919.app.model.db.LoginConfigInfo;

import io.reactivex.functions.Consumer;

/**
 * Receives the login config that loadProfile requests, casts it to LoginConfigInfo and stores it
 * in the presenter through setLoginConfig; a later avatar update writes the new logo into that
 * stored object.
 */
final class LoginConfigConsumer2 implements Consumer {

    private final ProfileEditPresenter presenter;

    private LoginConfigConsumer2(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(ProfileEditPresenter presenter) {
        return new LoginConfigConsumer2(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.setLoginConfig((LoginConfigInfo) o);
    }
}
