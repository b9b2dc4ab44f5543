/*
 * Action that calls the fragment's onCommentSubmitted when run; it takes no value, so it can stand
 * wherever an RxJava Action is expected once a submission finishes.
 */
package unnamed;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

import io.reactivex.functions.Action;

public final class ProductAddCommentSubmitAction implements Action {
    private final ProductAddCommentFragment fragment;

    private ProductAddCommentSubmitAction(ProductAddCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(ProductAddCommentFragment fragment) {
        return new ProductAddCommentSubmitAction(fragment);
    }

    @Override
    public void run() throws Exception {
        fragment.onCommentSubmitted();
    }
}
