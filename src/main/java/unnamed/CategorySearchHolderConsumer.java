/*
 * Captures an adapter, a view holder and a product info when create is called. For each emitted
 * item it calls the adapter's onAddClick with the holder, the info and the item, in that order.
 * Holder and info are fixed at creation, so every later event refers to the same objects.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchAdapter;
import com.b2c1919.app.ui.holder.DrinkCartViewHolder;

import io.reactivex.functions.Consumer;

public final class CategorySearchHolderConsumer implements Consumer<Object> {
  private final DrinkCategorySearchAdapter adapter;

  private final DrinkCartViewHolder holder;

  private final DrinkProductInfo info;

  private CategorySearchHolderConsumer(DrinkCategorySearchAdapter adapter,
      DrinkCartViewHolder holder, DrinkProductInfo info) {
    this.adapter = adapter;
    this.holder = holder;
    this.info = info;
  }

  public static Consumer<Object> create(DrinkCategorySearchAdapter adapter,
      DrinkCartViewHolder holder, DrinkProductInfo info) {
    return new CategorySearchHolderConsumer(adapter, holder, info);
  }

  @Override
  public void accept(Object arg) throws Exception {
    adapter.onAddClick(holder, info, arg);
  }
}
