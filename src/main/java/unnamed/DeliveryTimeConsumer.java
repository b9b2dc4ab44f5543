package unnamed;

import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

/**
 * Forwards each OrderDeliveryTime to onDeliveryTimeSelected on the fragment; other element types fail the
 * cast.
 */
public final class DeliveryTimeConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private DeliveryTimeConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new DeliveryTimeConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onDeliveryTimeSelected(((OrderDeliveryTime) arg));
  }
}
