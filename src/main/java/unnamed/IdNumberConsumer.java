/*
 * Built by idNumberConsumer(); each emitted value is cast to String and stored under the idNumber
 * key of the view model's submit parameters.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class IdNumberConsumer implements Consumer {
  private final ContactAddressViewModel viewModel;

  private IdNumberConsumer(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(ContactAddressViewModel viewModel) {
    return new IdNumberConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception {
    viewModel.putIdNumber((String) value);
  }
}
