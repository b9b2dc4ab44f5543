/*
 * RxJava Consumer that forwards each emitted value, uncast, to the identity verification
 * fragment's openAddBank. The fragment is captured once by the static create factory and held in a
 * final field.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;

import io.reactivex.functions.Consumer;

public final class IdentityVerificationResultConsumer implements Consumer {
  private final WhiteBarIdentityVerificationFragment fragment;

  private IdentityVerificationResultConsumer(WhiteBarIdentityVerificationFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarIdentityVerificationFragment fragment) {
    return new IdentityVerificationResultConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.openAddBank(value);
  }
}
