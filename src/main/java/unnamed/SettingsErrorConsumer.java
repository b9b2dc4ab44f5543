/*
 * Error consumer that loadUpgradeSetting passes to submitRequest; it casts the value to Throwable
 * and forwards it to the view model's handleError, which calls throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SettingsErrorConsumer implements Consumer {

  private final SettingsViewModel model;

  private SettingsErrorConsumer(SettingsViewModel model){
    super();
    this.model = model;
  }

  public static Consumer create(SettingsViewModel model){
    return new SettingsErrorConsumer(model);
  }

  @Override
  public void accept(Object value) throws Exception{
    this.model.handleError((Throwable) value);
  }
}
