/*
 * Passes each value it receives, cast to Throwable, to the bank adapter's onSelectError. The
 * static create factory is the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarSelectBankFragment;

import io.reactivex.functions.Consumer;

public final class BankAdapterErrorConsumer implements Consumer {
  private final WhiteBarSelectBankFragment.BankAdapter adapter;

  private BankAdapterErrorConsumer(WhiteBarSelectBankFragment.BankAdapter adapter) {
    this.adapter = adapter;
  }

  public static Consumer create(WhiteBarSelectBankFragment.BankAdapter adapter) {
    return new BankAdapterErrorConsumer(adapter);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a Throwable fails the cast with ClassCastException, and the adapter is
    // not called.
    adapter.onSelectError((Throwable) value);
  }
}
