/*
 * Captures an adapter, a product info and a view holder when create is called. For each emitted
 * Integer it calls the adapter's onCountSet with the info, the holder and that Integer, in that
 * order. The info and holder stay fixed for the consumer's whole life.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchAdapter;
import com.b2c1919.app.ui.holder.DrinkCartViewHolder;

import io.reactivex.functions.Consumer;

public final class CategorySearchInfoIntegerConsumer implements Consumer<Integer> {
  private final DrinkCategorySearchAdapter adapter;

  private final DrinkProductInfo info;

  private final DrinkCartViewHolder holder;

  private CategorySearchInfoIntegerConsumer(DrinkCategorySearchAdapter adapter,
      DrinkProductInfo info, DrinkCartViewHolder holder) {
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }

  public static Consumer<Integer> create(DrinkCategorySearchAdapter adapter,
      DrinkProductInfo info, DrinkCartViewHolder holder) {
    return new CategorySearchInfoIntegerConsumer(adapter, info, holder);
  }

  @Override
  public void accept(Integer arg) throws Exception {
    adapter.onCountSet(info, holder, arg);
  }
}
