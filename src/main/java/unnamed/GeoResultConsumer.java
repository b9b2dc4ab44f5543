package unnamed;

import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

/**
 * Forwards each GeoResult to onLocationResolved on the fragment; other element types fail the cast.
 */
public final class GeoResultConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private GeoResultConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new GeoResultConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onLocationResolved(((GeoResult) arg));
  }
}
