/*
 * Adapts a fragment method to an RxJava Consumer, so a stream of chosen districts can be
 * subscribed straight into the fragment held since creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

/**
 * Forwards each CityDistrictItemInfo to onCityDistrictSelected on the fragment; other element types fail
 * the cast.
 */
public final class CityDistrictConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private CityDistrictConsumer(OrderPreKuaiheFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call builds a new instance bound to the given fragment; nothing is cached or shared
   * between calls.
   */
  public static Consumer create(OrderPreKuaiheFragment fragment) {
    return new CityDistrictConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onCityDistrictSelected(((CityDistrictItemInfo) arg));
  }
}
