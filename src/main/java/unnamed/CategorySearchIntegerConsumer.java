/*
 * Captures an adapter and one view holder, with no product info. For each emitted Integer it calls
 * the adapter's onCountChanged with the holder first and the Integer second. The holder stays
 * fixed once create has built the consumer.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchAdapter;
import com.b2c1919.app.ui.holder.DrinkCartViewHolder;

import io.reactivex.functions.Consumer;

public final class CategorySearchIntegerConsumer implements Consumer<Integer> {
  private final DrinkCategorySearchAdapter adapter;

  private final DrinkCartViewHolder holder;

  private CategorySearchIntegerConsumer(DrinkCategorySearchAdapter adapter,
      DrinkCartViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static Consumer<Integer> create(DrinkCategorySearchAdapter adapter,
      DrinkCartViewHolder holder) {
    return new CategorySearchIntegerConsumer(adapter, holder);
  }

  @Override
  public void accept(Integer arg) throws Exception {
    adapter.onCountChanged(holder, arg);
  }
}
