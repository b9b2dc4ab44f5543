/*
 * Fetches the address-type data and saves company and family addresses, reporting each outcome
 * through RxJava consumers supplied by the caller. loadAddressType routes the response through
 * DrinkAddressTypeResponseConsumer into handleAddressTypeResponse, which checks isOk and caches
 * the data in addressType; errors go to the error callback as message text. Each save maps a
 * successful response to true and a failure to false, so the caller gets a single Boolean either
 * way.
 */
package unnamed;

import com.b2c1919.app.model.DrinkAddressModel;
import com.b2c1919.app.model.entity.DrinkAddressType;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

public class DrinkAddressPresenter2 extends BasePresenter {
    public DrinkAddressPresenter2(Object host) {
        super(host);
    }

    /**
     * Only the latest successful load is kept here. It is replaced with an empty DrinkAddressType
     * when the response data is null.
     */
    private DrinkAddressType addressType;

    public void loadAddressType(final Consumer<DrinkAddressType> successCallback, final Consumer<String> errorCallback) {

        submitRequest(DrinkAddressModel.getAddressType(),
                DrinkAddressTypeResponseConsumer.create(this, successCallback, errorCallback),
                DrinkAddressTypeErrorConsumer.create(errorCallback));
    }

    void handleAddressTypeResponse(Consumer successCallback, Consumer errorCallback, ResponseJson response) throws Exception {
        if (response.isOk()) {

            addressType = (DrinkAddressType) response.data;

            // With this default, the success callback never receives null: an ok response without
            // data yields an empty DrinkAddressType.
            if (addressType == null)
                addressType = new DrinkAddressType();

            successCallback.accept(addressType);

        } else {
            // A response that arrived but is not ok reports its msg field, not a Throwable
            // message.
            errorCallback.accept(response.msg);
        }
    }

    public void saveCompany(long id, double longitude, double latitude, String title, String name, String mobile, Consumer<Boolean> callback) {
        // The same callback is both the success consumer and the target of the error consumer, so
        // it receives true or false.
        submitRequest(toRequestOK(DrinkAddressModel.saveCompany(id, longitude, latitude, title, name, mobile))
                        .map(CompanySaveResultMapper.getInstance()),
                callback,
                CompanySaveErrorConsumer.create(this, callback));
    }

    /**
     * Unlike the family save's error path, this one calls throwError first. A null callback skips
     * only the false reply.
     */
    void onSaveCompanyError(Consumer callback, Throwable throwable) throws Exception {
        throwError(throwable);
        if (null != callback)
            callback.accept(false);
    }

    public void saveFamily(long id, double longitude, double latitude, String title, String name, String mobile, Consumer<Boolean> callback) {
        submitRequest(toRequestOK(DrinkAddressModel.saveFamily(id, longitude, latitude, title, name, mobile))
                .map(FamilySaveResultMapper.getInstance()), callback, FamilySaveErrorConsumer.create(callback));
    }

}
