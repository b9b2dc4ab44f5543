/*
 * Unwraps a district lookup response. The delegate receives the CityDistrictItemInfo only when the
 * ResponseJson reports ok and carries data. Otherwise accept throws HttpErrorException built from
 * that response, and the delegate is not called.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class DistrictResponseConsumer implements Consumer {
    private final Consumer delegate;


    private DistrictResponseConsumer(Consumer delegate) {
        this.delegate = delegate;
    }


    public static Consumer create(Consumer delegate) {
        return new DistrictResponseConsumer(delegate);
    }


    @Override
    public void accept(Object arg) throws Exception {
        ResponseJson responseJson = (ResponseJson) arg;
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        }
        CityDistrictItemInfo info = (CityDistrictItemInfo) responseJson.data;
        // An ok response with null data is treated as a failure as well.
        if (info == null) {
            throw new HttpErrorException(responseJson);
        }
        delegate.accept(info);
    }


}
