/*
 * Click listener that carries a dialog along with its fragment, so that onPreviewCloseClicked
 * receives both the dialog and the clicked view. The dialog is fixed at creation; a different
 * dialog needs a new listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

public final class ProductAddCommentDialogCancelListener implements View.OnClickListener {
    private final ProductAddCommentFragment fragment;

    private final Dialog dialog;

    private ProductAddCommentDialogCancelListener(ProductAddCommentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ProductAddCommentFragment fragment, Dialog dialog) {
        return new ProductAddCommentDialogCancelListener(fragment, dialog);
    }

    @Override
    public void onClick(View view) {
        fragment.onPreviewCloseClicked(dialog, view);
    }
}
