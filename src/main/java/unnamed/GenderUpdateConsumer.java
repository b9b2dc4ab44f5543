package unnamed;

import com.b2c1919.app.model.entity.GenderEnum;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Holds the gender that was sent in the update request and, on the response, passes it with the
 * cast ResponseJson to onGenderUpdated, so the cached user gets the sent value rather than
 * anything read from the response.
 */
final class GenderUpdateConsumer implements Consumer {

    private final ProfileEditPresenter presenter;
    private final GenderEnum gender;

    private GenderUpdateConsumer(ProfileEditPresenter presenter,
                                 GenderEnum gender) {
        this.presenter = presenter;
        this.gender = gender;
    }

    public static Consumer of(ProfileEditPresenter presenter, GenderEnum gender) {
        return new GenderUpdateConsumer(presenter, gender);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onGenderUpdated(gender, (ResponseJson) o);
    }
}
