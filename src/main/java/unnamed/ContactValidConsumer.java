/*
 * Pushes each Boolean result of contact validation into the view model's private contactValid
 * subject, which is the first input of the combined canSubmit check.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ContactValidConsumer implements Consumer {
  private final ContactAddressViewModel viewModel;

  private ContactValidConsumer(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(ContactAddressViewModel viewModel) {
    return new ContactValidConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception {
    viewModel.pushContactValid((Boolean)value);
  }
}
