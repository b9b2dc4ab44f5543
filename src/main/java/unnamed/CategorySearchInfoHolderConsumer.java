/*
 * Captures an adapter, a product info and a view holder when create is called. For each emitted
 * item it calls the adapter's onMinusClick with the info, the holder and the item. Info comes
 * before holder here, the reverse of CategorySearchHolderConsumer, and both are fixed at creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchAdapter;
import com.b2c1919.app.ui.holder.DrinkCartViewHolder;

import io.reactivex.functions.Consumer;

public final class CategorySearchInfoHolderConsumer implements Consumer<Object> {
  private final DrinkCategorySearchAdapter adapter;

  private final DrinkProductInfo info;

  private final DrinkCartViewHolder holder;

  private CategorySearchInfoHolderConsumer(DrinkCategorySearchAdapter adapter,
      DrinkProductInfo info, DrinkCartViewHolder holder) {
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }

  public static Consumer<Object> create(DrinkCategorySearchAdapter adapter,
      DrinkProductInfo info, DrinkCartViewHolder holder) {
    return new CategorySearchInfoHolderConsumer(adapter, info, holder);
  }

  @Override
  public void accept(Object arg) throws Exception {
    adapter.onMinusClick(info, holder, arg);
  }
}
