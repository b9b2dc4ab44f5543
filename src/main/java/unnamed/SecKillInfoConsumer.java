/*
 * Success consumer that loadSecKill passes to submitRequest; it casts each value to SecKillInfo
 * and calls handleSecKillInfo, whose exception for an empty session list propagates out of accept.
 */
package unnamed;

import com.b2c1919.app.model.entity.SecKillInfo;

import io.reactivex.functions.Consumer;

final class SecKillInfoConsumer implements Consumer {

  private final SecKillViewModel viewModel;

  private SecKillInfoConsumer(SecKillViewModel viewModel){
    super();
    this.viewModel = viewModel;
  }

  public static Consumer create(SecKillViewModel viewModel){
    return new SecKillInfoConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception{
    this.viewModel.handleSecKillInfo((SecKillInfo) value);
  }
}
