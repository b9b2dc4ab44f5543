package unnamed;

import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity$1;

import io.reactivex.functions.Consumer;

/**
 * Passes a Boolean result to WhiteBarHomeActivity$1.onResult. A non-Boolean throws
 * ClassCastException.
 */
public final class WhiteBarHomeBooleanConsumer implements Consumer {
  private final WhiteBarHomeActivity$1 activity;

  private WhiteBarHomeBooleanConsumer(WhiteBarHomeActivity$1 activity) {
    this.activity = activity;
  }

  public static Consumer create(WhiteBarHomeActivity$1 activity) {
    return new WhiteBarHomeBooleanConsumer(activity);
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onResult((java.lang.Boolean) result);
  }
}
