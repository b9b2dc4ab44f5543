/*
 * Click listener bound to a single preview: it captures a name and a dialog at creation and, on
 * each click, passes them together with the clicked view to deletePreviewImage. Each previewed
 * image needs its own listener, since the name cannot change afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

public final class ProductAddCommentDialogClickListener implements View.OnClickListener {
    private final ProductAddCommentFragment fragment;

    private final String name;
    private final Dialog dialog;

    private ProductAddCommentDialogClickListener(ProductAddCommentFragment fragment, String name, Dialog dialog) {
        this.fragment = fragment;
        this.name = name;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ProductAddCommentFragment fragment, String name, Dialog dialog) {
        return new ProductAddCommentDialogClickListener(fragment, name, dialog);
    }

    @Override
    public void onClick(View view) {
        fragment.deletePreviewImage(name, dialog, view);
    }
}
