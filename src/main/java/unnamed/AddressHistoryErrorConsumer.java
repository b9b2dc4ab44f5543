package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListHistoryAdapter$1;

import io.reactivex.functions.Consumer;

/**
 * Routes an RxJava error to the adapter's handleError. The incoming object must be a Throwable, or
 * the cast throws.
 */
public final class AddressHistoryErrorConsumer implements Consumer {
    private final AddressSearchListHistoryAdapter$1 adapter;

    private AddressHistoryErrorConsumer(AddressSearchListHistoryAdapter$1 callback) {
        this.adapter = callback;
    }

    public static Consumer create(AddressSearchListHistoryAdapter$1 callback) {
        return new AddressHistoryErrorConsumer(callback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.adapter.handleError((Throwable) obj);
    }
}
