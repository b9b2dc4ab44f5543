/*
 * RxJava Consumer that casts each emitted value to WhiteBarOpenStatusInfo and passes it to the
 * identity verification fragment's onStatusLoaded.
 */
package unnamed;

import com.b2c1919.app.model.entity.WhiteBarOpenStatusInfo;
import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;

import io.reactivex.functions.Consumer;

public final class IdentityVerificationOpenStatusConsumer implements Consumer {
  private final WhiteBarIdentityVerificationFragment fragment;

  private IdentityVerificationOpenStatusConsumer(WhiteBarIdentityVerificationFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarIdentityVerificationFragment fragment) {
    return new IdentityVerificationOpenStatusConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // A value of any other type fails the cast with ClassCastException, which is thrown out of
    // accept to the RxJava caller.
    fragment.onStatusLoaded((WhiteBarOpenStatusInfo) value);
  }
}
