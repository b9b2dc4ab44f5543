/*
 * Success consumer for a token request started by uploadImages. It holds that call's paths,
 * per-image callback and action. When the token arrives, it casts the value to OssTokenEntity and
 * calls retryUploadImages, which caches the token before the batch compression that reads it.
 */
package unnamed;

import com.biz.image.upload.OssTokenEntity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class RetryUploadImagesConsumer implements Consumer {

    private final BaseImageUploader uploader;

    /**
     * The constructor stores the caller's array reference without copying it, so changes made to
     * the array before the token arrives change which files are compressed.
     */
    private final String[] paths;

    private final Consumer callback;

    private final Action action;

    private RetryUploadImagesConsumer(BaseImageUploader uploader, String[] paths, Consumer callback, Action action) {
        this.uploader = uploader;
        this.paths = paths;
        this.callback = callback;
        this.action = action;
    }

    public static Consumer create(BaseImageUploader uploader, String[] paths, Consumer callback, Action action) {
        return new RetryUploadImagesConsumer(uploader, paths, callback, action);
    }

    @Override
    public void accept(Object token) throws Exception {
        uploader.retryUploadImages(paths, callback, action, (OssTokenEntity) token);
    }
}
