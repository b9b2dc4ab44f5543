/*
 * Rating listener that forwards every change of its rating bar to the fragment's
 * onLogisticsRatingChanged.
 */
package unnamed;

import android.widget.RatingBar;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

public final class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {

    private final ProductAddCommentFragment fragment;

    private CommentRatingListener(ProductAddCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static RatingBar.OnRatingBarChangeListener create(ProductAddCommentFragment fragment) {
        return new CommentRatingListener(fragment);
    }

    @Override
    public void onRatingChanged(RatingBar v, float rating, boolean  fromUser) {
        // The bar, the value and the fromUser flag are all passed on, leaving any filtering of
        // programmatic changes to the fragment.
        fragment.onLogisticsRatingChanged(v, rating, fromUser);
    }
}
