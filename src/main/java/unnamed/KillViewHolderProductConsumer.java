/*
 * Binds each SecKillProductInfo emitted by an RxJava stream to the captured ProductKillViewHolder
 * through bindProduct. The cast comes before the call, so a value of another type raises
 * ClassCastException and bindProduct is not reached.
 */
package unnamed;

import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.product.ProductKillViewHolder;

import io.reactivex.functions.Consumer;

public final class KillViewHolderProductConsumer implements Consumer {
  private final ProductKillViewHolder holder;

  private KillViewHolderProductConsumer(ProductKillViewHolder holder) {
    this.holder = holder;
  }

  public static Consumer create(ProductKillViewHolder holder) {
    return new KillViewHolderProductConsumer(holder);
  }

  @Override
  public void accept(Object product) throws Exception {
    holder.bindProduct((SecKillProductInfo)product);
  }
}
