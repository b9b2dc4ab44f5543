/*
 * Success path of loadAddressType. It carries the presenter and the caller's success and error
 * consumers into handleAddressTypeResponse. An OK response reaches success with the stored type; a
 * non-OK response reaches error with the server message.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class LoadAddressTypeConsumer implements Consumer {
    private final DrinkAddressPresenter presenter;
    private final Consumer success;
    private final Consumer error;

    private LoadAddressTypeConsumer(DrinkAddressPresenter drinkAddressPresenter, Consumer success, Consumer error) {
        this.presenter = drinkAddressPresenter;
        this.success = success;
        this.error = error;
    }

    public static Consumer create(DrinkAddressPresenter drinkAddressPresenter, Consumer success, Consumer error) {
        return new LoadAddressTypeConsumer(drinkAddressPresenter, success, error);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.handleAddressTypeResponse(this.success, this.error, (ResponseJson) obj);
    }
}
