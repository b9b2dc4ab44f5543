package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each filtered address reply, with the consumer bound at creation, to the presenter.
 */
public final class FilteredAddressesConsumer implements Consumer {
    private final Consumer consumer;

    private FilteredAddressesConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new FilteredAddressesConsumer(consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        AddressListPresenter.onFilteredAddressesLoaded(consumer, (ResponseJson) v);
    }
}
