package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each address reply, with the consumer bound at creation, to the presenter.
 */
public final class AllAddressesConsumer implements Consumer {
    private final Consumer consumer;

    private AllAddressesConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new AllAddressesConsumer(consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        AddressListPresenter.onAllAddressesLoaded(consumer, (ResponseJson) v);
    }
}
