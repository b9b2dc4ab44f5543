/*
 * Adapts an RxJava error callback to the address history adapter: each throwable that reaches
 * accept goes to handleError on the HistoryConsumer bound through create.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListHistoryAdapter;

import io.reactivex.functions.Consumer;

public final class AddressHistoryErrorConsumer implements Consumer {
    private final AddressSearchListHistoryAdapter.HistoryConsumer adapter;

    private AddressHistoryErrorConsumer(AddressSearchListHistoryAdapter.HistoryConsumer callback) {
        this.adapter = callback;
    }

    public static Consumer create(AddressSearchListHistoryAdapter.HistoryConsumer callback) {
        return new AddressHistoryErrorConsumer(callback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws ClassCastException for a non-Throwable value, so this consumer is only
        // fit for the error slot of a subscription.
        this.adapter.handleError((Throwable) obj);
    }
}
