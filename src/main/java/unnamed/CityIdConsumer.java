/*
 * Feeds each accepted value, cast to Long, into AddressEditPresenter.setCityId, which stores it
 * and recomputes the submit-valid flag.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CityIdConsumer implements Consumer {
  private final AddressEditPresenter presenter;

  private CityIdConsumer(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new CityIdConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setCityId((Long) argument);
  }
}
