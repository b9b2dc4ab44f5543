/*
 * Forwards each Boolean from the address-validation stream into the view model's address validity
 * subject, casting the untyped value before calling pushAddressValid.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AddressValidConsumer implements Consumer {
  private final ContactAddressViewModel viewModel;

  private AddressValidConsumer(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(ContactAddressViewModel viewModel) {
    return new AddressValidConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception {
    viewModel.pushAddressValid((Boolean)value);
  }
}
