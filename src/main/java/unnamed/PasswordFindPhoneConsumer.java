/*
 * Passes each emitted value, cast to String, to the view model's setPhone, which stores it and
 * recomputes the form state; built by phoneConsumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindPhoneConsumer implements Consumer {
  private final PasswordFindViewModel viewModel;

  private PasswordFindPhoneConsumer(PasswordFindViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(PasswordFindViewModel viewModel) {
    return new PasswordFindPhoneConsumer(viewModel);
  }

  @Override
  public void accept(Object phone) throws Exception {
    viewModel.setPhone((String) phone);
  }
}
