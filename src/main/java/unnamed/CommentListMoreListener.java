package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class CommentListMoreListener implements OnMoreListener {
    private final ProductCommentListFragment fragment;

    private CommentListMoreListener(final ProductCommentListFragment fragment) {
        this.fragment = fragment;
    }

    public static OnMoreListener create(ProductCommentListFragment fragment) {
        return new CommentListMoreListener(fragment);
    }

    @Override
    public void onMoreAsked(final int page, final int offset, final int limit) {
        // Passes page, offset and limit through unchanged and in the same order, without checking
        // any bounds here.
        fragment.onLoadMore(page, offset, limit);
    }
}
