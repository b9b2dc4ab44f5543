/*
 * Feeds each accepted value, cast to Long, into AddressEditPresenter.setProvinceId, which stores
 * it and recomputes the submit-valid flag.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ProvinceIdConsumer implements Consumer {
  private final AddressEditPresenter presenter;

  private ProvinceIdConsumer(AddressEditPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AddressEditPresenter presenter) {
    return new ProvinceIdConsumer(presenter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    presenter.setProvinceId((Long) argument);
  }
}
