/*
 * Bridges item clicks in an AdapterView to the fragment's onCommentImageClick. It pairs the
 * click's parent, view, position and id with the CommentInfo captured when the listener was
 * created.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

public final class ProductDetailTopCommentItemClickListener implements AdapterView.OnItemClickListener {
  private final ProductDetailTopFragment fragment;

  /**
   * Fixed at creation, so every click on this AdapterView reports the same CommentInfo. Only
   * position and id tell the items apart.
   */
  private final CommentInfo info;

  private ProductDetailTopCommentItemClickListener(ProductDetailTopFragment fragment,
      CommentInfo info) {
    this.fragment = fragment;
    this.info = info;
  }

  public static AdapterView.OnItemClickListener create(ProductDetailTopFragment fragment,
      CommentInfo info) {
    return new ProductDetailTopCommentItemClickListener(fragment,info);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    fragment.onCommentImageClick(info,
        parent,
        view,
        position,
        id);
  }
}
