/*
 * RxJava Consumer that binds a view holder to one product. For each emitted item, it calls
 * ProductGridAdapter.openProductDetail with the holder, the product and the item.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;

import io.reactivex.functions.Consumer;

public final class ProductBindConsumer implements Consumer {
  private final BaseViewHolder holder;
  private final ProductInfo product;

  private ProductBindConsumer(BaseViewHolder holder, ProductInfo product) {
    this.holder = holder;
    this.product = product;
  }

  public static Consumer create(BaseViewHolder holder, ProductInfo product) {
    return new ProductBindConsumer(holder, product);
  }

  /**
   * The item is passed on uncast, so openProductDetail decides what type it must be.
   */
  @Override public void accept(Object o) throws Exception {
    ProductGridAdapter.openProductDetail(holder, product, o);
  }
}
