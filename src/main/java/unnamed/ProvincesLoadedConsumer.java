/*
 * Binds the caller's consumer to a province request so the response reaches
 * AddressEditPresenter.onProvincesLoaded. That method caches non-empty lists under "province" and
 * forwards the list.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ProvincesLoadedConsumer implements Consumer {
  private final AddressEditPresenter presenter;
  private final Consumer consumer;

  private ProvincesLoadedConsumer(AddressEditPresenter presenter, Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer create(AddressEditPresenter presenter, Consumer consumer) {
    return new ProvincesLoadedConsumer(presenter, consumer);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.onProvincesLoaded(consumer, (ResponseJson) argument);
  }
}
