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
    public void onMoreAsked(final int overallItemsCount, final int itemsBeforeMore, final int maxLastVisiblePosition) {
        // Passes the three counts through unchanged and in the same order, without checking
        // any bounds here.
        fragment.onLoadMore(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
    }
}
