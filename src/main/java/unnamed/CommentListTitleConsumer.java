/*
 * Adapts the fragment to an RxJava Consumer that casts each emitted value to String and passes it
 * to setIcon.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductCommentListFragment;

import io.reactivex.functions.Consumer;

public final class CommentListTitleConsumer implements Consumer {
    private final ProductCommentListFragment fragment;

    private CommentListTitleConsumer(final ProductCommentListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductCommentListFragment fragment) {
        return new CommentListTitleConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // Keeps a strong reference to the fragment for as long as the consumer is subscribed.
        fragment.setIcon((String) o);
    }
}
