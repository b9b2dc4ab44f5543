/*
 * Rating listener bound to one comment item; each change goes, together with that item, to the
 * static ProductAddCommentFragment.setProductScore.
 */
package unnamed;

import android.widget.RatingBar;

import com.b2c1919.app.model.entity.OrderCommentItemInfo;
import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

public final class CommentOrderRatingListener implements RatingBar.OnRatingBarChangeListener {

    private final OrderCommentItemInfo info;

    private CommentOrderRatingListener(OrderCommentItemInfo info) {
        this.info = info;
    }

    public static RatingBar.OnRatingBarChangeListener create(OrderCommentItemInfo info) {
        return new CommentOrderRatingListener(info);
    }

    @Override
    public void onRatingChanged(RatingBar v, float rating, boolean fromUser) {
        // The fromUser flag is passed through unchanged, so programmatic rating changes reach
        // setProductScore as well.
        ProductAddCommentFragment.setProductScore(info, v, rating, fromUser);
    }
}
