/*
 * Feeds each accepted value, cast to String, into AddressEditPresenter.setMobile, which trims it,
 * stores it and recomputes validity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class MobileConsumer2 implements Consumer {
  private final AddressEditPresenter presenter;

  private MobileConsumer2(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new MobileConsumer2(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setMobile((String) argument);
  }
}
