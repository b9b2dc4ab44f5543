/*
 * Runnable that holds one bank adapter and calls its onSelectionDone each time run is invoked.
 * Instances come only from the static create factory.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarSelectBankFragment;

public final class BankAdapterRunnable implements Runnable {
  private final WhiteBarSelectBankFragment.BankAdapter adapter;

  private BankAdapterRunnable(WhiteBarSelectBankFragment.BankAdapter adapter) {
    this.adapter = adapter;
  }

  public static Runnable create(WhiteBarSelectBankFragment.BankAdapter adapter) {
    return new BankAdapterRunnable(adapter);
  }

  @Override public void run() {
    adapter.onSelectionDone();
  }
}
