/*
 * Passes each emitted value, cast to String, to the view model's setCode, which stores it and
 * recomputes the form state; built by codeConsumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindVerifyCodeConsumer implements Consumer {
  private final PasswordFindViewModel viewModel;

  private PasswordFindVerifyCodeConsumer(PasswordFindViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(PasswordFindViewModel viewModel) {
    return new PasswordFindVerifyCodeConsumer(viewModel);
  }

  @Override
  public void accept(Object code) throws Exception {
    viewModel.setCode((String) code);
  }
}
