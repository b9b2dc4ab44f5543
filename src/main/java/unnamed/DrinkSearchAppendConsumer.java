/*
 * Forwards a list emitted by an RxJava stream to the search overlay fragment's showHotInfos. The
 * list is cast unchecked to a raw List.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkSearchOverlayFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

@SuppressWarnings("unchecked")
public final class DrinkSearchAppendConsumer implements Consumer {
  private final DrinkSearchOverlayFragment fragment;

  private DrinkSearchAppendConsumer(DrinkSearchOverlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(DrinkSearchOverlayFragment fragment) {
    return new DrinkSearchAppendConsumer(fragment);
  }

  @Override public void accept(Object arg) throws Exception {
    this.fragment.showHotInfos((List) arg);
  }
}
