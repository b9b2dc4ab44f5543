/*
 * Upload callback for the front picture. It casts the uploaded result to String and calls
 * onFrontUploaded, which stores the result in frontPicture before passing it to the consumer given
 * at creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PictureUploadConsumer implements Consumer {

    private final WhiteBarVerificationPresenter presenter;
    private final Consumer                      consumer;

    private PictureUploadConsumer(WhiteBarVerificationPresenter presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(WhiteBarVerificationPresenter presenter, Consumer consumer) {
        return new PictureUploadConsumer(presenter, consumer);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onFrontUploaded(this.consumer, (String) value);
    }
}
