/*
 * Routes a click on any view it is set on to the fragment's onBackClick, passing the clicked view
 * through.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.fragment.ProductCommentListMoreFragment;

public final class CommentMoreClickListener implements View.OnClickListener {
    private final ProductCommentListMoreFragment fragment;

    private CommentMoreClickListener(final ProductCommentListMoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call creates a separate listener; it keeps no per-click state, so several views may
     * share one.
     */
    public static View.OnClickListener create(ProductCommentListMoreFragment fragment) {
        return new CommentMoreClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onBackClick(view);
    }
}
