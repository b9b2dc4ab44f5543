/*
 * Feeds each accepted value, cast to String, into AddressEditPresenter.setCityText, which stores
 * it untrimmed and recomputes validity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CityTextConsumer implements Consumer {
  private final AddressEditPresenter presenter;

  private CityTextConsumer(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new CityTextConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setCityText((String) argument);
  }
}
