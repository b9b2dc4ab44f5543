/*
 * Error consumer for the token request started by uploadImage. It casts the error to Throwable and
 * passes it to onUploadError, which logs it and reports it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class UploadErrorConsumer implements Consumer {

    private final BaseImageUploader uploader;

    private UploadErrorConsumer(BaseImageUploader uploader) {
        this.uploader = uploader;
    }

    public static Consumer create(BaseImageUploader uploader) {
        return new UploadErrorConsumer(uploader);
    }

    @Override
    public void accept(Object error) throws Exception {
        uploader.onUploadError((Throwable) error);
    }
}
