/*
 * Feeds each accepted value, cast to String, into AddressEditPresenter.setDistrictText, which
 * stores it untrimmed and recomputes validity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DistrictTextConsumer implements Consumer {
  private final AddressEditPresenter presenter;

  private DistrictTextConsumer(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new DistrictTextConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setDistrictText((String) argument);
  }
}
