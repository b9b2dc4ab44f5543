/*
 * Carries the city id and name of a district request. When the response arrives,
 * AddressEditPresenter.onDistrictsLoaded can then cache the result under the same id_name key that
 * loadDistricts looked up. The suffix field holds that city name.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class DistrictsLoadedConsumer implements Consumer {
  private final AddressEditPresenter presenter;
  private final long cityId;
  private final String suffix;
  private final Consumer consumer;

  private DistrictsLoadedConsumer(final AddressEditPresenter presenter, final long cityId,
      final String suffix, final Consumer consumer) {
    this.presenter = presenter;
    this.cityId = cityId;
    this.suffix = suffix;
    this.consumer = consumer;
  }

  public static Consumer create(final AddressEditPresenter presenter, final long cityId,
      final String suffix, final Consumer consumer) {
    return new DistrictsLoadedConsumer(presenter, cityId, suffix, consumer);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.onDistrictsLoaded(cityId, suffix, consumer, (ResponseJson) argument);
  }
}
