/*
 * Takes the entries that appendPage built and hands them, with a no-more flag, to a BiConsumer
 * callback. The flag is set when fewer than PAGE_SIZE entries are products, that is, itemType 2
 * with a non-null productInfo; the footer entry is not counted.
 */
package unnamed;

import com.b2c1919.app.model.FavoritesEntity;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

final class FavoritesProductMoreResultConsumer implements Consumer  {
  private final BiConsumer consumer;

  private FavoritesProductMoreResultConsumer(BiConsumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(BiConsumer consumer) {
    return new FavoritesProductMoreResultConsumer(consumer);
  }

  @Override
  public void accept(Object value) throws Exception {
    List<FavoritesEntity> entities = (List<FavoritesEntity>) value;
    int productCount = 0;
    for (FavoritesEntity pre : (List<FavoritesEntity>) value){
        if (2 == pre.itemType && pre.productInfo != null)
      productCount++;
    }
    // Example: 3 products plus a footer give productCount 3, and 3 < 10 gives true; a full page of
    // 10 products gives false.
    consumer.accept(entities, productCount < FavoritesProductPresenter.PAGE_SIZE);
  }
}
