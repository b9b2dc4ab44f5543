package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each delete reply, with the consumer bound at creation, to the presenter.
 */
public final class DeleteAddressSuccessConsumer implements Consumer {
    private final Consumer consumer;

    private DeleteAddressSuccessConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new DeleteAddressSuccessConsumer(consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        AddressListPresenter.onAddressDeleted(consumer, (ResponseJson) v);
    }
}
