/*
 * Carries the province id and name of a city request. When the response arrives,
 * AddressEditPresenter.onCitiesLoaded can then cache the result under the same id_name key that
 * loadCities looked up. The suffix field holds that province name.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CitiesLoadedConsumer implements Consumer {
  private final AddressEditPresenter presenter;
  private final long provinceId;
  private final String suffix;
  private final Consumer consumer;

  private CitiesLoadedConsumer(final AddressEditPresenter presenter, final long provinceId,
      final String suffix, final Consumer consumer) {
    this.presenter = presenter;
    this.provinceId = provinceId;
    this.suffix = suffix;
    this.consumer = consumer;
  }

  public static Consumer create(final AddressEditPresenter presenter, final long provinceId,
      final String suffix, final Consumer consumer) {
    return new CitiesLoadedConsumer(presenter, provinceId, suffix, consumer);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.onCitiesLoaded(provinceId, suffix, consumer, (ResponseJson) argument);
  }
}
