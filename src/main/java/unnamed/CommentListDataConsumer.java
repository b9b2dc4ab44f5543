/*
 * Adapts the fragment to an RxJava Consumer: each emitted value is cast to a raw List and handed
 * to replaceComments.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CommentListDataConsumer implements Consumer {
    private final ProductCommentListFragment fragment;

    private CommentListDataConsumer(final ProductCommentListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductCommentListFragment fragment) {
        return new CommentListDataConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // Anything other than a List throws ClassCastException, which the Consumer contract lets
        // propagate.
        fragment.replaceComments((List) o);
    }
}
