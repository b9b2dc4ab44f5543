/*
 * Tiny FileCallback that carries the storage token and the caller's callback across the
 * asynchronous compression step. When Tiny finishes, it hands the outcome to onCompressed on
 * BaseImageUploader together with both.
 */
package unnamed;

import com.biz.image.upload.OssTokenEntity;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.functions.Consumer;

final class CompressedUploadCallback implements FileCallback {

    private final BaseImageUploader uploader;

    private final OssTokenEntity entity;

    private final Consumer callback;

    private CompressedUploadCallback(BaseImageUploader uploader, OssTokenEntity entity, Consumer callback) {
        this.uploader = uploader;
        this.entity = entity;
        this.callback = callback;
    }

    public static FileCallback create(BaseImageUploader uploader, OssTokenEntity entity, Consumer callback) {
        return new CompressedUploadCallback(uploader, entity, callback);
    }

    @Override
    public void callback(boolean success, String path) {
        uploader.onCompressed(entity, callback, success, path);
    }
}
