/*
 * Feeds each accepted value, cast to String, into AddressEditPresenter.setProvinceText, which
 * stores it untrimmed and recomputes validity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ProvinceTextConsumer implements Consumer {
  private final AddressEditPresenter presenter;

  private ProvinceTextConsumer(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new ProvinceTextConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setProvinceText((String) argument);
  }
}
