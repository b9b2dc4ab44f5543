/*
 * RxJava Consumer that passes each emitted item to adapter.onProductClick, together with the
 * position and BaseViewHolder captured when it was created.
 */
package unnamed;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.product.fragment.ProductExpireAdapter;

import io.reactivex.functions.Consumer;

public final class ProductExpireHolderConsumer implements Consumer {
  private final ProductExpireAdapter adapter;

  /**
   * Copied when the consumer is created, so later changes to the holder's position do not reach
   * it. Each bind needs a fresh consumer to report the current position.
   */
  private final int position;

  private final BaseViewHolder holder;

  private ProductExpireHolderConsumer(ProductExpireAdapter adapter, int position,
      BaseViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  public static Consumer create(ProductExpireAdapter adapter, int position,
      BaseViewHolder holder) {
    return new ProductExpireHolderConsumer(adapter,position,holder);
  }

  @Override
  public void accept(Object o) throws Exception {
    adapter.onProductClick(position,
        holder,
        o);
  }
}
