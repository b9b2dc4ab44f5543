/*
 * Casts each value from an RxJava stream to Integer and shows it through showPreNum on the
 * ProductKillViewHolder given to create. A value of any other type fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.product.ProductKillViewHolder;

import io.reactivex.functions.Consumer;

public final class KillViewHolderCountConsumer implements Consumer {
  private final ProductKillViewHolder holder;

  private KillViewHolderCountConsumer(ProductKillViewHolder holder) {
    this.holder = holder;
  }

  public static Consumer create(ProductKillViewHolder holder) {
    return new KillViewHolderCountConsumer(holder);
  }

  @Override
  public void accept(Object count) throws Exception {
    holder.showPreNum((Integer)count);
  }
}
