/*
 * RxJava Consumer that passes each emitted value, uncast, to the set password fragment's
 * onSubmitClick. The fragment is fixed when the static create factory builds it.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarSetPasswordFragment;

import io.reactivex.functions.Consumer;

public final class SetPasswordConsumer implements Consumer {
  private final WhiteBarSetPasswordFragment fragment;

  private SetPasswordConsumer(WhiteBarSetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarSetPasswordFragment fragment) {
    return new SetPasswordConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.onSubmitClick(value);
  }
}
