/*
 * Error consumer for a single compressed-image upload. It casts the error to Throwable and passes
 * it to handleError, which reports it only while an activity is attached.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HandleErrorConsumer2 implements Consumer {

    private final BaseImageUploader uploader;

    private HandleErrorConsumer2(BaseImageUploader uploader) {
        this.uploader = uploader;
    }

    public static Consumer create(BaseImageUploader uploader) {
        return new HandleErrorConsumer2(uploader);
    }

    @Override
    public void accept(Object error) throws Exception {
        uploader.handleError((Throwable) error);
    }
}
