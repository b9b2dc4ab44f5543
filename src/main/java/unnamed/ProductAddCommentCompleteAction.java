/*
 * Action that calls the fragment's onLoadFinished when run; it takes no value, so it fits an
 * RxJava completion slot where only the end of a stream matters.
 */
package unnamed;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

import io.reactivex.functions.Action;

public final class ProductAddCommentCompleteAction implements Action {
    private final ProductAddCommentFragment fragment;

    private ProductAddCommentCompleteAction(ProductAddCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(ProductAddCommentFragment fragment) {
        return new ProductAddCommentCompleteAction(fragment);
    }

    @Override
    public void run() throws Exception {
        fragment.onLoadFinished();
    }
}
