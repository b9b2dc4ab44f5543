/*
 * Keeps the birthday string that was sent in the update request and, when the response arrives,
 * passes both to the presenter's onBirthdayUpdated, which stores the kept string because the
 * response is only checked for success.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class BirthdayUpdateConsumer implements Consumer {

    private final ProfileEditPresenter presenter;
    private final String date;

    private BirthdayUpdateConsumer(ProfileEditPresenter presenter,
                                   String date) {
        this.presenter = presenter;
        this.date = date;
    }

    public static Consumer of(ProfileEditPresenter presenter, String date) {
        return new BirthdayUpdateConsumer(presenter, date);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onBirthdayUpdated(date, (ResponseJson) o);
    }
}
