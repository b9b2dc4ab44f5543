package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each default-address reply, with the consumer bound at creation, to the presenter.
 */
public final class SetDefaultAddressConsumer implements Consumer {
    private final Consumer consumer;

    private SetDefaultAddressConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new SetDefaultAddressConsumer(consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        AddressListPresenter.onDefaultAddressSet(consumer, (ResponseJson) v);
    }
}
