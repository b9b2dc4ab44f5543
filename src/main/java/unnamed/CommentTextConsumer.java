/*
 * Consumer that writes emitted text into one comment item through
 * ProductAddCommentFragment.setContent.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderCommentItemInfo;
import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

import io.reactivex.functions.Consumer;

public final class CommentTextConsumer implements Consumer {

    private final OrderCommentItemInfo info;

    private CommentTextConsumer(OrderCommentItemInfo info) {
        this.info = info;
    }

    public static Consumer create(OrderCommentItemInfo info) {
        return new CommentTextConsumer(info);
    }

    @Override
    public void accept(Object content) throws Exception {
        // A non-String value throws ClassCastException here, while a null passes the cast.
        ProductAddCommentFragment.setContent(info, (String)content);
    }
}
