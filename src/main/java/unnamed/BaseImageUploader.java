/*
 * Uploads images through UploadImageUtil, but only once a storage token is cached in
 * HttpApplication. Each public upload method first checks isOssTokenEffective. If it is true, the
 * upload starts at once with the cached token. Otherwise a new token is requested with
 * InitModel.getOssToken, and a small retry consumer caches it and reruns the same upload. Single
 * images go up either as they are or after Tiny compression. Batches are compressed together, and
 * their uploads are merged into one stream feeding a single callback. onActivityResult links this
 * to an image picker and uploads the first picked file.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.b2c1919.app.model.InitModel;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.biz.http.application.HttpApplication;
import com.biz.image.upload.OssTokenEntity;
import com.biz.image.upload.UploadImageUtil;
import com.biz.util.LogUtil;
import com.biz.util.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

/**
 * 主要功能:
 * 1. ①直接上传图片 ②压缩后上传图片
 * 2. 压缩图片与批量上传图片
 * 3. 检验token的值是否有效, 无效则重新获取, 并缓存到HttpApplication
 */
public abstract class BaseImageUploader extends BasePresenter {


    /**
     * The picker must be started with this request code, because onActivityResult ignores results
     * that carry any other code.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 2;

    public BaseImageUploader(Object host) {
        super(host);
    }

    /*直接上传图片*/
    public void uploadImage(String path, Consumer<String> callback) {
        // The cached token is still valid, so the upload starts now and no token request is made.
        if (HttpApplication.getAppContext().isOssTokenEffective()) {
            uploadWithToken(path, HttpApplication.getAppContext().getOssTokenEntity(), callback);
            return;
        }
        // The token is missing or expired, so a new one is fetched. On success,
        // RetryUploadConsumer caches it and repeats this upload. If the token request fails, the
        // error goes to onUploadError and no upload is attempted.
        submitRequestOK(
                InitModel.getOssToken(),
                RetryUploadConsumer.create(this, path, callback),
                UploadErrorConsumer.create(this)
        );
    }

    /**
     * Runs after a successful token request. It caches the new token in HttpApplication, then
     * uploads using the copy read back from there.
     */
    void retryUpload(String path, Consumer callback, OssTokenEntity entity) throws Exception {
        HttpApplication.getAppContext().setOssTokenEntity(entity);
        uploadWithToken(path, HttpApplication.getAppContext().getOssTokenEntity(), callback);
    }

    /**
     * Handles a failed token request: it logs the error, then reports it through throwError.
     */
    void onUploadError(Throwable e) throws Exception {
        LogUtil.print(e);
        throwError(e);
    }

    private void uploadWithToken(String path, OssTokenEntity entity, Consumer<String> callback) {//最终就是通过这个方法来异步触发来完成图片上传的功能
        submitRequestThrowError(UploadImageUtil.upload(path, InitModel.getInstance().getOssBucketInfo(), entity), callback);
    }

    /*压缩后上传图片*/
    public void uploadCompressedImage(String path, Consumer<String> callback) {
        if (HttpApplication.getAppContext().isOssTokenEffective()) {//执行到此，含义为的token的值存在，且值有效
            compressAndUpload(path, HttpApplication.getAppContext().getOssTokenEntity(), callback);
            return;
        }
        //token无效时重新获取token
        submitRequestOK(
                InitModel.getOssToken(),
                RetryCompressedUploadConsumer.create(this, path, callback)
        );
    }

    void retryCompressedUpload(String path, Consumer callback, OssTokenEntity entity) throws Exception {
        HttpApplication.getAppContext().setOssTokenEntity(entity);
        compressAndUpload(path, HttpApplication.getAppContext().getOssTokenEntity(), callback);
    }

    /**
     * Compresses the file with Tiny's default file options. The token and the caller's callback
     * travel inside CompressedUploadCallback, which calls onCompressed when Tiny finishes.
     */
    private void compressAndUpload(String path, OssTokenEntity entity, Consumer<String> callback) {
        Tiny.FileCompressOptions request = new Tiny.FileCompressOptions();
        Tiny.getInstance()
                .source(path)
                .asFile()
                .withOptions(request)
                .compress(CompressedUploadCallback.create(this, entity, callback));
    }

    /**
     * If compression failed, it reports an error through throwError with a fixed numeric argument
     * and stops. If it succeeded, path is the compressed file, which is uploaded with the given
     * token. Errors go to handleError.
     */
    void onCompressed(OssTokenEntity entity, Consumer callback, boolean success, String path) {
        if (!success) {
            throwError(2131363390);
            return;
        }
        submitRequest(
                UploadImageUtil.uploadImageWithTiny(path, InitModel.getInstance().getOssBucketInfo(), entity),
                callback,
                HandleErrorConsumer2.create(this)
        );
    }

    /**
     * An error is reported only while a base activity is attached; otherwise it is dropped without
     * notice, for example when the screen has already closed.
     */
    void handleError(Throwable e) throws Exception {
        if (getBaseActivity() != null) {
            throwError(e);
        }
    }

    /*上传多张图片*/
    public void uploadImages(String[] paths, Consumer<String> callback, Action action) {
        // The token is valid, so batch compression starts at once. The batch path later reads the
        // token from HttpApplication itself rather than taking it as an argument.
        if (HttpApplication.getAppContext().isOssTokenEffective()) {
            compressAndUploadImages(paths, callback, action);
            return;
        }
        submitRequestOK(
                InitModel.getOssToken(),
                RetryUploadImagesConsumer.create(this, paths, callback, action)
        );
    }

    /**
     * The token must be cached before compression starts, because ImagesCompressHandler reads it
     * from HttpApplication, not from this argument.
     */
    void retryUploadImages(String[] paths, Consumer callback, Action action, OssTokenEntity entity) throws Exception {
        HttpApplication.getAppContext().setOssTokenEntity(entity);
        compressAndUploadImages(paths, callback, action);
    }

    private void compressAndUploadImages(String[] paths, Consumer<String> callback, Action action) {//压缩并上传多张图片
        // Tiny compresses all paths as one batch and calls ImagesCompressHandler once with the
        // array of output paths.
        Tiny.FileCompressOptions request = new Tiny.FileCompressOptions();
        Tiny.getInstance()
                .source(paths)
                .batchAsFile()
                .withOptions(request)
                .batchCompress(new ImagesCompressHandler(callback, action));
    }

    //多张图片压缩完成后的处理
    final class ImagesCompressHandler implements FileBatchCallback {

        /**
         * Receives the values emitted by the merged uploads, one per uploaded image.
         */
        private final Consumer<String> callback;

        private final Action action;

        ImagesCompressHandler(Consumer<String> callback, Action action) {
            this.callback = callback;
            this.action = action;
        }

        @Override
        public void callback(boolean success, String[] paths) {
            // Any failure stops the whole batch: an unsuccessful compression or a null or empty
            // result shows a message and uploads nothing.
            if (!success || paths == null || paths.length == 0) {
                throwError("压缩图片失败, 请重新选择图片");
                return;
            }
            // Builds one upload source per compressed file, in the same order as paths; for
            // example, three files fill sources[0] to sources[2].
            ObservableSource[] sources = new ObservableSource[paths.length];
            for (int i = 0; i < paths.length; i++) {//为每一张压缩后的图片创建上传任务
                String path = paths[i];//compressed image's path
                if (success) {
                    // The token is read from HttpApplication here, so it must have been cached
                    // before the batch began.
                    sources[i] = UploadImageUtil.uploadImageWithTiny(  //上传压缩后的图片
                            path, //compressed image's path
                            InitModel.getInstance().getOssBucketInfo(),
                            HttpApplication.getAppContext().getOssTokenEntity()
                    );
                }
            }
            // mergeArrayDelayError subscribes to every upload and passes results on as they
            // arrive. Any error is held back until all sources have finished, so one failed image
            // does not cancel the others.
            submitRequest(Observable.mergeArrayDelayError(sources), callback, ImagesErrorConsumer.create(this), action);
        }

        /**
         * Receives the error from the merged uploads and reports it only while a base activity is
         * attached.
         */
        void onCompressError(Throwable e) throws Exception {
            if (getBaseActivity() != null) {
                throwError(e);
            }
        }
    }

    //处理选择图片后的结果
    public void onActivityResult(int requestCode, int resultCode, Intent data, Consumer<String> callback) {
        // Only confirmed results for REQUEST_CODE_PICK_IMAGE are handled. Cancelled picks and
        // other request codes return without calling callback.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            // Only the first picked image is uploaded, even when several are returned. An empty or
            // null selection shows a toast instead.
            if (medias != null && medias.size() > 0) {
                File file = new File(medias.get(0).getPath());//文件路径
                // The progress indicator is turned on before the upload starts.
                getActivity().setProgressVisible(true);
                uploadImage(file.getAbsolutePath(), callback);
            } else {
                ToastUtils.showShort(getActivity(), getString(2131363372));
            }
        }
    }
}
