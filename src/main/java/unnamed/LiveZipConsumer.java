/*
 * Built by liveZipConsumer(); each emitted value is cast to String and stored under the liveZip
 * key of the view model's submit parameters.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LiveZipConsumer implements Consumer {
  private final ContactAddressViewModel viewModel;

  private LiveZipConsumer(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(ContactAddressViewModel viewModel) {
    return new LiveZipConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception {
    viewModel.putLiveZip((String) value);
  }
}
