/*
 * Success consumer for a token request started by uploadCompressedImage. It keeps the image path
 * and callback from that call. When the token arrives, it casts the value to OssTokenEntity and
 * calls retryCompressedUpload, which caches the token, then compresses and uploads the image.
 */
package unnamed;

import com.biz.image.upload.OssTokenEntity;

import io.reactivex.functions.Consumer;

final class RetryCompressedUploadConsumer implements Consumer {

    private final BaseImageUploader uploader;

    private final String path;

    private final Consumer callback;

    private RetryCompressedUploadConsumer(BaseImageUploader uploader, String path, Consumer callback) {
        this.uploader = uploader;
        this.path = path;
        this.callback = callback;
    }

    public static Consumer create(BaseImageUploader uploader, String path, Consumer callback) {
        return new RetryCompressedUploadConsumer(uploader, path, callback);
    }

    @Override
    public void accept(Object token) throws Exception {
        uploader.retryCompressedUpload(path, callback, (OssTokenEntity) token);
    }
}
