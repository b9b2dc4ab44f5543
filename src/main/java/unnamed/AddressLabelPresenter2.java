/*
 * Wraps the address and label endpoints of AddressModel and the home-location lookup of UserModel
 * as presenter requests. Label loading unwraps the response itself: failures reach the caller as a
 * message string. The save, update and delete calls pass their callbacks straight to the shared
 * submitRequestOK helper.
 */
package unnamed;

import com.b2c1919.app.model.AddressModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.LabelInfo;
import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AddressLabelPresenter2 extends BasePresenter {

    public AddressLabelPresenter2(Object host) {
        super(host);
    }

    /**
     * LabelsResponseConsumer turns a non-OK response into an HttpErrorException, so onSuccess only
     * sees data from OK responses. LabelErrorConsumer reduces any failure to its message for
     * onError.
     */
    public void loadLabels(Consumer<List<LabelInfo>> onSuccess, Action1<String> onError) {
        submitRequest(AddressModel.getAllLabels(), LabelsResponseConsumer.create(onSuccess), LabelErrorConsumer.create(onError));
    }

    /**
     * Unlike loadLabels, saveAddress, saveLabel and deleteLabel add no response unwrapping or null
     * filtering of their own.
     */
    public void saveAddress(AddressNewInfo addressNew, Consumer<List<AddressNewInfo>> onSuccess, Consumer<Throwable> onError) {
        submitRequestOK(AddressModel.addOrUpdateAddress(addressNew), onSuccess, onError);
    }

    public void saveLabel(LabelInfo labelItem, Consumer<List<LabelInfo>> onSuccess, Consumer<Throwable> onError) {
        submitRequestOK(AddressModel.addOrUpdateLabel(labelItem), onSuccess, onError);
    }

    public void deleteLabel(long labelId, Consumer<List<LabelInfo>> onSuccess, Consumer<Throwable> onError) {
        submitRequestOK(AddressModel.deleteLabel(labelId), onSuccess, onError);
    }

    /**
     * Load a district item by the given city and district names.
     */
    public void decodeHomeLocation(String cityName, String districtName, Consumer<CityDistrictItemInfo> onSuccess, Consumer<Throwable> onError) {
        // A null district is dropped, so onSuccess only ever receives non-null items.
        submitRequestOK(UserModel.decodeHomeLocation(cityName, districtName), DistrictResponseConsumer2.create(onSuccess), onError);
    }
}
