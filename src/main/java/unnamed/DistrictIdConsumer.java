/*
 * Feeds each accepted value, cast to Long, into AddressEditPresenter.setDistrictId, which stores
 * it and recomputes the submit-valid flag.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DistrictIdConsumer implements Consumer {
  private final AddressEditPresenter presenter;

  private DistrictIdConsumer(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new DistrictIdConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setDistrictId((Long) argument);
  }
}
