package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each drink address reply, with the consumer bound at creation, to the presenter.
 */
public final class DrinkAddressListConsumer implements Consumer {
    private final Consumer consumer;

    private DrinkAddressListConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new DrinkAddressListConsumer(consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        AddressListPresenter.onDrinkAddressListLoaded(consumer, (ResponseJson) v);
    }
}
