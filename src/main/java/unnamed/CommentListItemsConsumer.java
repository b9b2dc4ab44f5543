/*
 * Adapts the fragment to an RxJava Consumer: each emitted value is cast to a raw List and passed
 * to appendComments.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CommentListItemsConsumer implements Consumer {
    private final ProductCommentListFragment fragment;

    private CommentListItemsConsumer(final ProductCommentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to get one; each call returns a
     * fresh instance.
     */
    public static Consumer create(ProductCommentListFragment fragment) {
        return new CommentListItemsConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        fragment.appendComments((List) o);
    }
}
