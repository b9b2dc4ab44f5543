/*
 * Feeds each accepted value, cast to String, into AddressEditPresenter.setConsigneeName, which
 * trims it, stores it and recomputes validity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ConsigneeNameConsumer2 implements Consumer {
  private final AddressEditPresenter presenter;

  private ConsigneeNameConsumer2(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new ConsigneeNameConsumer2(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setConsigneeName((String) argument);
  }
}
