/*
 * Image selection listener for the comment upload grid that forwards each selected path to
 * ProductAddCommentFragment.onImageSelected.
 */
package unnamed;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;
import com.b2c1919.app.ui.upload.CommentUploadImageGridAdapter;

public final class CommentImageChangeListener implements CommentUploadImageGridAdapter.SelectionListener {

    private final ProductAddCommentFragment fragment;
    private final CommentUploadImageGridAdapter adapter;

    private CommentImageChangeListener(ProductAddCommentFragment fragment, CommentUploadImageGridAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public static CommentUploadImageGridAdapter.SelectionListener create(ProductAddCommentFragment fragment, CommentUploadImageGridAdapter adapter) {
        return new CommentImageChangeListener(fragment, adapter);
    }

    @Override
    public void onSelected(CommentUploadImageGridAdapter picsAdapter, String path) {
        // Passes both the adapter captured at creation and the adapter reporting the selection, so
        // the fragment receives both even when they are different objects.
        fragment.onImageSelected(this.adapter, picsAdapter, path);
    }
}
