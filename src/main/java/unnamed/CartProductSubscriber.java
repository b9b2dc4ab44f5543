/*
 * Supplies the subscribe step of an RxJava Observable. Each time an observer subscribes, the
 * captured DrinkProductInfo and that subscription's emitter go to
 * ProductDetailPresenter.applyDrinkCartChange, so whatever the Observable emits comes from that
 * presenter method.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkProductInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CartProductSubscriber implements ObservableOnSubscribe {
  private final ProductDetailPresenter owner;

  private final DrinkProductInfo info;

  private CartProductSubscriber(ProductDetailPresenter owner, DrinkProductInfo info) {
    this.owner = owner;
    this.info = info;
  }

  public static ObservableOnSubscribe create(ProductDetailPresenter owner, DrinkProductInfo info) {
    return new CartProductSubscriber(owner, info);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    owner.applyDrinkCartChange(info, emitter);
  }
}
