/*
 * Consumer that casts each item to Boolean and passes it to onSaveResult of the new-invoice
 * fragment given to create; an item of another type fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.invoice.NewInVoiceFragment;

import io.reactivex.functions.Consumer;

public final class NewInvoiceBooleanConsumer implements Consumer {
  private final NewInVoiceFragment fragment;

  private NewInvoiceBooleanConsumer(final NewInVoiceFragment fragment) {
    this.fragment = fragment;
  }

  public static io.reactivex.functions.Consumer create(NewInVoiceFragment fragment) {
    return new NewInvoiceBooleanConsumer(fragment);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    fragment.onSaveResult((Boolean) arg);
  }
}
