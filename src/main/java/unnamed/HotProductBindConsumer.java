/*
 * Captures a product, its position and a parent view group when built, then on each emitted value
 * calls the adapter's onItemClick with those captured values plus the emitted one.
 */
package unnamed;

import android.view.ViewGroup;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.product.fragment.RecyclerViewProductHotAdapter;

import io.reactivex.functions.Consumer;

public final class HotProductBindConsumer implements Consumer {
  private final RecyclerViewProductHotAdapter adapter;

  private final ProductInfo info;

  /**
   * Final and set once, so every call passes the position as it was at creation, whatever happens
   * to the list afterwards.
   */
  private final int position;

  private final ViewGroup group;

  private HotProductBindConsumer(RecyclerViewProductHotAdapter adapter, ProductInfo info,
      int position, ViewGroup group) {
    this.adapter = adapter;
    this.info = info;
    this.position = position;
    this.group = group;
  }

  public static Consumer create(RecyclerViewProductHotAdapter adapter, ProductInfo info,
      int position, ViewGroup group) {
    return new HotProductBindConsumer(adapter, info, position, group);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onItemClick(info, position, group, value);
  }
}
