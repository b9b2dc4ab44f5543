/*
 * Passes each emitted value, cast to String, to the view model's setPassword, which stores it and
 * recomputes the form state; built by passwordConsumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindPasswordConsumer implements Consumer {
  private final PasswordFindViewModel viewModel;

  private PasswordFindPasswordConsumer(PasswordFindViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(PasswordFindViewModel viewModel) {
    return new PasswordFindPasswordConsumer(viewModel);
  }

  @Override
  public void accept(Object password) throws Exception {
    viewModel.setPassword((String) password);
  }
}
