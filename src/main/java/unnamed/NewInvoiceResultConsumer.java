/*
 * Consumer that passes each item on unchanged, without a cast, to onSaveClicked of the new-invoice
 * fragment it was created with, once per emitted value.
 */
package unnamed;

import com.b2c1919.app.ui.invoice.NewInVoiceFragment;

import io.reactivex.functions.Consumer;

public final class NewInvoiceResultConsumer implements Consumer {
  private final NewInVoiceFragment fragment;

  private NewInvoiceResultConsumer(final NewInVoiceFragment fragment) {
    this.fragment = fragment;
  }

  public static io.reactivex.functions.Consumer create(NewInVoiceFragment fragment) {
    return new NewInvoiceResultConsumer(fragment);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    fragment.onSaveClicked(arg);
  }
}
