/*
 * Delivers the white-bar Alipay order response, together with the activity captured at creation,
 * to onWhiteBarAlipayLoaded, which passes that activity on to payWithAlipay.
 */
package unnamed;

import android.app.Activity;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WhiteBarAlipaySuccessConsumer implements Consumer {
  private final OrderPayPresenter presenter;

  private final Activity activity;

  private WhiteBarAlipaySuccessConsumer(OrderPayPresenter presenter, Activity activity) {
    this.presenter = presenter;
    // The activity is kept so the Alipay payment can be started from it once the reply arrives.
    this.activity = activity;
  }

  public static Consumer create(OrderPayPresenter presenter, Activity activity) {
    return new WhiteBarAlipaySuccessConsumer(presenter, activity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    presenter.onWhiteBarAlipayLoaded(activity, ((ResponseJson) arg));
  }
}
