/*
 * Adapts the fragment to an RxJava Consumer that casts each emitted value to Long and forwards it
 * to setPrice.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;

import io.reactivex.functions.Consumer;

public final class CommentListIdConsumer implements Consumer {
    private final ProductCommentListFragment fragment;

    private CommentListIdConsumer(final ProductCommentListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductCommentListFragment fragment) {
        return new CommentListIdConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A value of another numeric type, such as an Integer, fails the cast with
        // ClassCastException.
        fragment.setPrice((Long) o);
    }
}
