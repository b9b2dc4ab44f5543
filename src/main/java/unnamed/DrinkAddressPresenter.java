/*
 * Sends three address requests through submitRequest: load the address type, save a company
 * address and save a family address. Each response or failure comes back through a small consumer
 * class that calls the matching package-level method here. Those methods turn the raw ResponseJson
 * into what the caller's consumer expects: a DrinkAddressType or an error message for a load, and
 * a Boolean for each save. A failed save request is sent to throwError instead of the caller's
 * consumer.
 */
package unnamed;

import com.b2c1919.app.model.DrinkAddressModel;
import com.b2c1919.app.model.entity.DrinkAddressType;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

public class DrinkAddressPresenter extends BasePresenter {

    /**
     * Holds the last address type loaded; each successful load replaces it.
     */
    private DrinkAddressType addressType;

    public DrinkAddressPresenter(Object view) {
        super(view);
    }


    public void loadAddressType(Consumer<DrinkAddressType> success, Consumer<String> error) {
        submitRequest(DrinkAddressModel.getAddressType(),
                LoadAddressTypeConsumer.create(this, success, error),
                LoadAddressErrorConsumer.create(error));
    }

    /**
     * An OK response with null data is replaced by an empty DrinkAddressType, so success never
     * receives null. A non-OK response passes the server message to error instead.
     */
    void handleAddressTypeResponse(Consumer success, Consumer error, ResponseJson data) throws Exception {
        if (data.isOk()) {
            addressType = (DrinkAddressType) data.data;
            if (addressType == null)
                addressType = new DrinkAddressType();
            success.accept(addressType);
        } else {
            error.accept(data.msg);
        }
    }

    /**
     * Passes only the exception's message to the caller's String consumer, and that message can be
     * null.
     */
    static void notifyLoadError(Consumer error, Throwable throwable) throws Exception {
        error.accept(throwable.getMessage());
    }

    public void saveCompany(long userAddressId, double latitude, double longitude, String poiName, String address, String detail, Consumer<Boolean> result) {
        submitRequest(DrinkAddressModel.saveCompany(userAddressId, latitude, longitude, poiName, address, detail),
                SaveCompanyResultConsumer.create(result),
                SaveCompanyErrorConsumer.create(this));
    }

    /**
     * The result consumer learns only whether the server reported OK; the response message is
     * dropped.
     */
    static void notifyCompanySaveResult(Consumer result, ResponseJson data) throws Exception {
        if (data.isOk()) {
            result.accept(true);
        } else {
            result.accept(false);
        }
    }

    /**
     * Request failures go to throwError rather than to the result consumer, so result is not
     * called when the request itself fails.
     */
    void handleCompanySaveError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public void saveFamily(long userAddressId, double latitude, double longitude, String poiName, String address, String detail, Consumer<Boolean> result) {
        submitRequest(DrinkAddressModel.saveFamily(userAddressId, latitude, longitude, poiName, address, detail),
                SaveFamilyResultConsumer.create(result),
                SaveFamilyErrorConsumer.create(this));
    }

    static void notifyFamilySaveResult(Consumer result, ResponseJson data) throws Exception {
        if (data.isOk()) {
            result.accept(true);
        } else {
            result.accept(false);
        }
    }

    void handleFamilySaveError(Throwable throwable) throws Exception {
        throwError(throwable);
    }
}
