/*
 * Built by commZipConsumer(); each emitted value is cast to String and stored under the commZip
 * key of the view model's submit parameters.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CommZipConsumer implements Consumer {
  private final ContactAddressViewModel viewModel;

  private CommZipConsumer(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(ContactAddressViewModel viewModel) {
    return new CommZipConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception {
    viewModel.putCommZip((String) value);
  }
}
