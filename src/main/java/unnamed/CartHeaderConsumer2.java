/*
 * RxJava Consumer that pairs each received item with the CartHeaderInfo fixed at creation and
 * passes both to onHeaderSelectClick on the captured NewCartAdapter; the item is passed on without
 * a cast.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Consumer;

public final class CartHeaderConsumer2 implements Consumer {
  private final NewCartAdapter adapter;
  private final CartHeaderInfo info;

  private CartHeaderConsumer2(NewCartAdapter adapter, CartHeaderInfo info) {
    this.adapter = adapter;
    this.info = info;
  }

  public static Consumer create(NewCartAdapter adapter, CartHeaderInfo info) {
    return new CartHeaderConsumer2(adapter, info);
  }

  @Override
  public void accept(Object o) throws Exception {
    adapter.onHeaderSelectClick(info, o);
  }
}
