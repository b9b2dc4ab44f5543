/*
 * Action1 that stores a picture list on one comment item through
 * ProductAddCommentFragment.setPictures.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderCommentItemInfo;
import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;
import com.b2c1919.app.util.Action1;

import java.util.List;

public final class CommentImagesConsumer implements Action1 {

    private final OrderCommentItemInfo info;

    private CommentImagesConsumer(OrderCommentItemInfo info) {
        this.info = info;
    }

    public static Action1 create(OrderCommentItemInfo info) {
        return new CommentImagesConsumer(info);
    }

    @Override
    public void call(Object content) {
        // The content is cast to a raw List, so any other type throws ClassCastException.
        ProductAddCommentFragment.setPictures(info, (List)content);
    }
}
