/*
 * RxJava Consumer that binds a bank adapter, a view holder and a text when created. For each
 * emitted value it calls the adapter's onItemClick with all three plus that value.
 */
package unnamed;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.order.whitebar.WhiteBarSelectBankFragment;

import io.reactivex.functions.Consumer;

public final class BankAdapterItemConsumer implements Consumer {
  private final String text;

  private final WhiteBarSelectBankFragment.BankAdapter adapter;

  private final BaseViewHolder holder;

  private BankAdapterItemConsumer(WhiteBarSelectBankFragment.BankAdapter adapter, BaseViewHolder holder, String text) {
    this.adapter = adapter;
    this.holder = holder;
    this.text = text;
  }

  public static Consumer create(WhiteBarSelectBankFragment.BankAdapter adapter, BaseViewHolder holder, String text) {
    return new BankAdapterItemConsumer(adapter, holder, text);
  }

  @Override public void accept(Object value) throws Exception {
    // The value is passed uncast, so whatever type the stream emits reaches onItemClick unchanged.
    adapter.onItemClick(holder, text, value);
  }
}
