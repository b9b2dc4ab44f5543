/*
 * Bridges a SwipeRefreshLayout pull-to-refresh gesture to the fragment: each onRefresh callback
 * calls the fragment's refresh with no arguments.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;

public final class CommentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ProductCommentListFragment fragment;

    private CommentListRefreshListener(final ProductCommentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the listener typed as the interface, and the constructor stays private.
     */
    public static SwipeRefreshLayout.OnRefreshListener create(ProductCommentListFragment fragment) {
        return new CommentListRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
