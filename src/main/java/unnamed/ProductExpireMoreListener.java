/*
 * Bridges the recycler widget's OnMoreListener callback to the fragment: the three int arguments
 * are forwarded unchanged and in the same order to onLoadMore.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductExpireFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class ProductExpireMoreListener implements OnMoreListener {
  private final ProductExpireFragment fragment;

  private ProductExpireMoreListener(ProductExpireFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener create(ProductExpireFragment fragment) {
    return new ProductExpireMoreListener(fragment);
  }

  @Override
  public void onMoreAsked(int itemCount, int itemsBeforeMore, int lastVisiblePosition) {
    fragment.onLoadMore(itemCount, itemsBeforeMore, lastVisiblePosition);
  }
}
