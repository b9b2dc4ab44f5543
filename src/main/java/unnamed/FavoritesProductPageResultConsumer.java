/*
 * Counts the itemType 2 entries in the list that applyFirstPage built, then passes the list to the
 * callback with a no-more flag. The flag is set when that count is below PAGE_SIZE; unlike the
 * next-page consumer, it does not check productInfo.
 */
package unnamed;

import com.b2c1919.app.model.FavoritesEntity;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

final class FavoritesProductPageResultConsumer implements Consumer  {
  private final BiConsumer consumer;

  private FavoritesProductPageResultConsumer(BiConsumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(BiConsumer consumer) {
    return new FavoritesProductPageResultConsumer(consumer);
  }

  @Override
  public void accept(Object value) throws Exception {
    List<FavoritesEntity> entities = (List<FavoritesEntity>) value;
    int productCount = 0;
    for (FavoritesEntity pre : (List<FavoritesEntity>) value){
      // Example: a header, 4 products and a footer give productCount 4, so the flag is true; an
      // empty list gives 0, which also sets it to true.
      if (2 == pre.itemType)
      productCount++;
    }
    consumer.accept(entities, productCount < FavoritesProductPresenter.PAGE_SIZE);
  }
}
