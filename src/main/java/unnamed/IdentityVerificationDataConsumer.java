/*
 * RxJava Consumer that hands each emitted value, uncast, to the identity verification fragment's
 * onSubmitClick. The fragment reference is fixed when the static create factory builds the
 * instance.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;

import io.reactivex.functions.Consumer;

public final class IdentityVerificationDataConsumer implements Consumer {
  private final WhiteBarIdentityVerificationFragment fragment;

  private IdentityVerificationDataConsumer(WhiteBarIdentityVerificationFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarIdentityVerificationFragment fragment) {
    return new IdentityVerificationDataConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.onSubmitClick(value);
  }
}
