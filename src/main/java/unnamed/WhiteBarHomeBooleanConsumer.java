/*
 * Bridges a repayment result to the home screen's repay-password listener. create wraps the
 * listener, and each accepted value is cast to Boolean and passed to its onRepayResult method.
 */
package unnamed;

import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity;

import io.reactivex.functions.Consumer;

/**
 * Passes a Boolean result to WhiteBarHomeActivity.RepayPasswordListener.onResult. A non-Boolean throws
 * ClassCastException.
 */
public final class WhiteBarHomeBooleanConsumer implements Consumer {
  private final WhiteBarHomeActivity.RepayPasswordListener activity;

  private WhiteBarHomeBooleanConsumer(WhiteBarHomeActivity.RepayPasswordListener activity) {
    this.activity = activity;
  }

  public static Consumer create(WhiteBarHomeActivity.RepayPasswordListener activity) {
    return new WhiteBarHomeBooleanConsumer(activity);
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onRepayResult((java.lang.Boolean) result);
  }
}
