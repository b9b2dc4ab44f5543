/*
 * Adapts the fragment to an RxJava Consumer that casts each emitted value to String and passes it
 * to setTitle.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;

import io.reactivex.functions.Consumer;

public final class CommentListTextConsumer implements Consumer {
    private final ProductCommentListFragment fragment;

    private CommentListTextConsumer(final ProductCommentListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductCommentListFragment fragment) {
        return new CommentListTextConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A null value passes the String cast unchanged; other types throw ClassCastException.
        fragment.setTitle((String) o);
    }
}
