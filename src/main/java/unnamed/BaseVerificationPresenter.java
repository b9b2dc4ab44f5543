package unnamed;

import com.b2c1919.app.ui.upload.UploadImageGridAdapter;

/**
 * Image uploader that serves as the picker of the upload grid it listens to: a tap on the grid
 * makes this presenter handle the picked image's result.
 */
public abstract class BaseVerificationPresenter extends BaseImageUploader implements UploadImageGridAdapter.SelectionListener {

    public BaseVerificationPresenter(Object host) {
        super(host);
    }

    @Override
    public void onSelected(UploadImageGridAdapter uploader, String path) {
        uploader.setPicker(this);
    }
}
