/*
 * Consumer that casts each accepted value to List and passes it to the fragment's
 * showCommentItems, so a list of comment entries can be shown from an RxJava stream.
 */
package unnamed;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProductAddCommentListConsumer implements Consumer {
    private final ProductAddCommentFragment fragment;

    private ProductAddCommentListConsumer(ProductAddCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductAddCommentFragment fragment) {
        return new ProductAddCommentListConsumer(fragment);
    }

    @Override
    public void accept(Object items) throws Exception {
        // A value that is not a List fails here with ClassCastException.
        fragment.showCommentItems((List) items);
    }
}
