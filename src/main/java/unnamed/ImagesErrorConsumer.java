/*
 * Error consumer for a batch upload. It casts the error to Throwable and hands it to the
 * ImagesCompressHandler that started the batch, which reports it through onCompressError if an
 * activity is still attached.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ImagesErrorConsumer implements Consumer {

    private final BaseImageUploader.ImagesCompressHandler listener;

    private ImagesErrorConsumer(BaseImageUploader.ImagesCompressHandler listener) {
        this.listener = listener;
    }

    public static Consumer create(BaseImageUploader.ImagesCompressHandler listener) {
        return new ImagesErrorConsumer(listener);
    }

    @Override
    public void accept(Object error) throws Exception {
        listener.onCompressError((Throwable) error);
    }
}
