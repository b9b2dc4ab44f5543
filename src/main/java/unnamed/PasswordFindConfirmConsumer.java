/*
 * Passes each emitted value, cast to String, to the view model's setConfirmPassword, which stores
 * it and recomputes the form state; built by confirmPasswordConsumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindConfirmConsumer implements Consumer {
  private final PasswordFindViewModel viewModel;

  private PasswordFindConfirmConsumer(PasswordFindViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(PasswordFindViewModel viewModel) {
    return new PasswordFindConfirmConsumer(viewModel);
  }

  @Override
  public void accept(Object confirmPassword) throws Exception {
    viewModel.setConfirmPassword((String) confirmPassword);
  }
}
