/*
 * Item click listener that adds the comment captured at creation to the adapter view, view,
 * position and id it receives, and passes all of them to
 * ProductCommentViewHolder.onImageItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.ui.holder.ProductCommentViewHolder;

public final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    private final CommentInfo commentInfo;

    private CommentItemClickListener(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * One listener per comment, so position is the only per-item value and tells which entry was
     * tapped.
     */
    public static AdapterView.OnItemClickListener create(CommentInfo commentInfo) {
        return new CommentItemClickListener(commentInfo);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ProductCommentViewHolder.onImageItemClick(commentInfo, adapterView, view, position, id);
    }
}
