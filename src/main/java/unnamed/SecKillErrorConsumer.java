/*
 * Error consumer that loadSecKill passes to submitRequest; it casts the value to Throwable and
 * hands it to this view model's handleError, which passes it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SecKillErrorConsumer implements Consumer {

  private final SecKillViewModel viewModel;

  private SecKillErrorConsumer(SecKillViewModel viewModel){
    super();
    this.viewModel = viewModel;
  }

  public static Consumer create(SecKillViewModel viewModel){
    return new SecKillErrorConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception{
    this.viewModel.handleError((Throwable) value);
  }
}
