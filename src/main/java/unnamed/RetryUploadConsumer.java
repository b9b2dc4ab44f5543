/*
 * Success consumer for the token request made by uploadImage when no valid token is cached. It
 * holds that call's path and callback until the token arrives, casts the value to OssTokenEntity,
 * then calls retryUpload, which caches the token and uploads without compression.
 */
package unnamed;

import com.biz.image.upload.OssTokenEntity;

import io.reactivex.functions.Consumer;

final class RetryUploadConsumer implements Consumer {

    private final BaseImageUploader uploader;

    private final String path;

    private final Consumer callback;

    private RetryUploadConsumer(BaseImageUploader uploader, String path, Consumer callback) {
        this.uploader = uploader;
        this.path = path;
        this.callback = callback;
    }

    public static Consumer create(BaseImageUploader uploader, String path, Consumer callback) {
        return new RetryUploadConsumer(uploader, path, callback);
    }

    @Override
    public void accept(Object token) throws Exception {
        uploader.retryUpload(path, callback, (OssTokenEntity) token);
    }
}
