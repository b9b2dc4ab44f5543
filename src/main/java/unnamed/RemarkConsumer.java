/*
 * Passes each emitted value, cast to String, to the presenter's setRemark.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RemarkConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private RemarkConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new RemarkConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    // The cast is the only type check; other types throw here.
    String data = (String) arg;
    presenter.setRemark(data);
  }


}
