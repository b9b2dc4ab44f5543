/*
 * Receives the combined contact-and-address validity and pushes it to the view model's public
 * canSubmit subject, where observers read the latest combined result.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CanSubmitConsumer implements Consumer {
  private final ContactAddressViewModel viewModel;

  private CanSubmitConsumer(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(ContactAddressViewModel viewModel) {
    return new CanSubmitConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception {
    viewModel.pushCanSubmit((Boolean)value);
  }
}
